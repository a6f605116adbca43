/*
 * When run on the executor, enqueues the prepared login call with a LoginCallback. It also holds
 * the api, context and rhUserInfo that the callback reads.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex7.user.LoginInfo;

import okhttp3.Call;

class LoginTask implements Runnable {
    LoginTask(ApiBase api, Call call, LoginInfo loginInfo, Context context, RHUserInfo rhUserInfo) {
        this.api = api;
        this.call = call;
        this.loginInfo = loginInfo;
        this.context = context;
        this.rhUserInfo = rhUserInfo;
    }

    final ApiBase api;
    final Call call;
    final LoginInfo loginInfo;
    final Context context;
    final RHUserInfo rhUserInfo;

    @Override
    public void run() {
        call.enqueue(new LoginCallback(this, loginInfo.getAppkey(), "http://api.gamesdk.example/Api/Fusion/Login_V2"));
    }
}
