/*
 * Stand-in for the outside sign-in service's token store. There is no sign-in service here, so
 * no app is signed in and get answers null.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import java.util.HashMap;
import java.util.Map;

public class ServiceToken {

    private static final Map<String, ServiceToken> SIGNED_IN = new HashMap<String, ServiceToken>();

    private final String token;
    private final long uid;

    private ServiceToken(String token, long uid) {
        this.token = token;
        this.uid = uid;
    }

    public static ServiceToken get(String appId) {
        return SIGNED_IN.get(appId);
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }
}
