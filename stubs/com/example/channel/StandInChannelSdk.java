package com.example.channel;

/*
 * Stand-in for a channel's own SDK, the plug-in that FusionSdk loads by the class name in the
 * manifest meta-data "channel_sdk_class_name" (no real channel SDK can be had). Its init always
 * succeeds; its sign-in signs in one guest player per process and hands over the channel's user
 * id and token; as a billing stand-in its pay answers unpaid; it has no exit screen of its own.
 */

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrelor.common.InitListener;
import com.galrelor.sdk.fusion.ChannelExitListener;
import com.galrelor.sdk.fusion.ChannelSdk;
import com.galrelor.sdk.fusion.LoginListener;
import com.galrelor.sdk.fusion.PayListener;
import com.galrelor.sdk.fusion.entity.RhPymentInfo;

import org.json.JSONObject;

import java.util.UUID;

public class StandInChannelSdk extends ChannelSdk {
    private static final String USER_ID = "guest" + UUID.randomUUID().toString().substring(0, 8);

    @Override
    public void init(Context context, InitListener initListener) {
        initListener.Success("success");
    }

    @Override
    public void login(Context context, LoginListener listener) {
        try {
            listener.onSuccess(new JSONObject().put("userid", USER_ID)
                    .put("token", UUID.randomUUID().toString()).toString());
        } catch (Exception e) {
            listener.onFailure("-1", String.valueOf(e));
        }
    }

    @Override
    public void pay(Context context, RhPymentInfo payInfo, PayListener listener) {
        listener.onFailure("-1", "unpaid: order " + payInfo.getBillno() + " of " + payInfo.getAmount());
    }

    @Override
    public void exit(Activity activity, ChannelExitListener listener) {
        listener.onSuccess(false);
    }

    @Override
    public void logout(Activity activity) {
    }

    @Override
    public void uploadRoleInfo(Context context, String roleType, String roleId, String roleName, String roleLevel,
            String serverId, String serverName, String vipLevel, String balance, String partyName, String createTime,
            String levelUpTime) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
