/*
 * Turns the login response into an onLoginResult call. It uses code 4 for a failed result or a
 * nonzero API code and code 3 otherwise; RhSdkApi then checks the access token.
 */
package com.dordavex.rh;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.LoginResult;

class LoginCallback extends BaseCallback {
    LoginCallback(LoginTask loginTask, String appSdk, String url) {
        super(appSdk, url);
        this.loginTask = loginTask;
    }

    final LoginTask loginTask;

    @Override
    public void onResult(ApiResult apiResult) {
        if (!apiResult.isSuccess()) {
            loginTask.api.onLoginResult(loginTask.context, 4, apiResult.getMessage(), null);

        } else {
            LoginResult loginResult = (LoginResult) apiResult.getData();
            //登录错误
            if (apiResult.getCode() != 0) {
                if (loginResult == null) {
                    loginResult = new LoginResult();
                }
                loginResult.setSuccess(false);
                loginResult.setMessage(apiResult.getMessage());
                loginTask.api.onLoginResult(loginTask.context, 4, apiResult.getMessage(), loginResult);
            } else {
                // On success the result's message is taken from rhUserInfo rather than from the
                // response.
                loginResult.setMessage(loginTask.rhUserInfo.getMessage());
                loginTask.api.onLoginResult(loginTask.context, 3, apiResult.getMessage(), loginResult);
            }
        }
    }
}
