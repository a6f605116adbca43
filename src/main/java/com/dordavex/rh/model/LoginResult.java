package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * 融合登录 Login_V2 的结果，登录失败时 isSuccess 为 false 并带有 message
 */
public class LoginResult extends ApiResult {
    private JSONObject rawJson;
    private String timestamp;
    private String uid;
    private String username;
    private String sign;
    private String token;
    private String verifySign;
    private int userType;

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAccessToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerifySign(String verifySign) {
        this.verifySign = verifySign;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
