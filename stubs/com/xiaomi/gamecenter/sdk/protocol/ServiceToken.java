/*
 * Stand-in for the outside sign-in service's token store. There is no sign-in service here: get
 * signs in one plain guest per app id and process, with a made-up token and uid.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ServiceToken {

    private static final Map<String, ServiceToken> SIGNED_IN = new HashMap<String, ServiceToken>();

    private final String token;
    private final long uid;

    private ServiceToken(String token, long uid) {
        this.token = token;
        this.uid = uid;
    }

    public static synchronized ServiceToken get(String appId) {
        ServiceToken guest = SIGNED_IN.get(appId);
        if (guest == null) {
            UUID id = UUID.randomUUID();
            guest = new ServiceToken(id.toString(), id.getMostSignificantBits() >>> 1);
            SIGNED_IN.put(appId, guest);
        }
        return guest;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }
}
