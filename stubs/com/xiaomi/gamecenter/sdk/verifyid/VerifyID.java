/*
 * Stand-in for the outside sign-in service's identity check: it accepts the token and uid that
 * the token store holds for the app id, and refuses anything else.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.gamecenter.sdk.protocol.VerifyType;

public class VerifyID {

    private final String appId;
    private final String token;
    private final long uid;

    public VerifyID(Activity activity, String appId, String scene, String token, long uid, VerifyType type) {
        this.appId = appId;
        this.token = token;
        this.uid = uid;
    }

    public void verify(VerifyListener listener) {
        ServiceToken signedIn = ServiceToken.get(appId);
        if (signedIn != null && signedIn.getToken().equals(token) && signedIn.getUid() == uid) {
            listener.onSuccess();
        } else {
            listener.onFailure(-2, "verify failed");
        }
    }
}
