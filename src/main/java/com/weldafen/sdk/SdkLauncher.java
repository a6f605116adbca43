/*
 * Sends a logout request with the configured app id and key, and LogoutListener delivers the
 * result codes to the caller's handler.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiThread;
import com.weldafen.utils.AppInfoUtils;

public class SdkLauncher {
    public static ApiThread apiClient;

    public static void sendMessage(int what, Object obj, Handler h) {
        Message msg = h.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    public static void logout(Context context, Handler handler) {
        String channel = "";
        // Any failure reading the channel is swallowed, so logout still goes ahead with an empty
        // channel.
        try {
            channel = AppInfoUtils.getChannel(context);
        } catch (Exception e) {
        }
        // Each call replaces the ApiThread kept in apiClient.
        apiClient = SdkApi.getInstance().logout(context, AppConfig2.appId, AppConfig2.appKey, channel, new LogoutListener(handler));
    }
}
