package com.dordavex.rh.http;

import android.content.Context;

import com.dordavex.rh.utils.SpUtils;

import java.util.HashMap;

/**
 * 组装各融合接口的请求参数
 */
public class ParamBuilder {

    private static HashMap<String, Object> base(Context context, String appId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", appId);
        params.put("device", SpUtils.getDeviceId(context));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    public static HashMap<String, Object> build(Context context, int appId, String rhId) {
        HashMap<String, Object> params = base(context, String.valueOf(appId));
        params.put("rhid", rhId);
        params.put("package", context.getPackageName());
        try {
            params.put("version", String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (Exception e) {
            params.put("version", "0");
        }
        return params;
    }

    public static HashMap<String, Object> build(Context context, int appId, String uid, String serverId,
                                                String userName, String token, String money, String laString,
                                                String icon, String nick, String userType, String sign,
                                                String timestamp, String verifySign) {
        HashMap<String, Object> params = base(context, String.valueOf(appId));
        params.put("uid", uid);
        params.put("serverid", serverId);
        params.put("username", userName);
        params.put("token", token);
        params.put("money", money);
        params.put("lastring", laString);
        params.put("icon", icon);
        params.put("nick", nick);
        params.put("usertype", userType);
        params.put("usersign", sign);
        params.put("timestamp", timestamp);
        params.put("verifysign", verifySign);
        return params;
    }

    public static HashMap<String, Object> build(Context context, int appId, String uid, String serverId,
                                                String billNo, String extraInfo, String amount, String productId) {
        HashMap<String, Object> params = base(context, String.valueOf(appId));
        params.put("uid", uid);
        params.put("serverid", serverId);
        params.put("billno", billNo);
        params.put("extrainfo", extraInfo);
        params.put("amount", amount);
        params.put("productid", productId);
        return params;
    }

    public static HashMap<String, Object> build(Context context, String appId, String gameId, String channelId) {
        HashMap<String, Object> params = base(context, appId);
        params.put("gameid", gameId);
        params.put("channelid", channelId);
        return params;
    }
}
