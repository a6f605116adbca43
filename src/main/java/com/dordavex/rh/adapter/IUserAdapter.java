package com.dordavex.rh.adapter;

import android.app.Activity;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

public interface IUserAdapter {
    void setLogoutLisenter(RHLogoutLisenter lisenter);

    void switchUser(Activity activity, String param);

    boolean loginResult(int code, String message, JSONObject data);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    GameRoleInfo getGameRoleInfo();

    void login(Activity activity, RHLoginListener listener);
}
