package com.dordavex.rh.entity;

/**
 * 渠道登录得到的用户信息，交给融合登录 Login_V2
 */
public class RHUserInfo {
    private boolean result;
    private String message;
    private String uid;
    private String userName;
    private String token;
    private String money;
    private String laString;
    private String icon;
    private String nick;
    private String userType;
    private String sign;
    private String timestamp;
    private String verifySign;

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoney() {
        return money;
    }

    public String getLaString() {
        return laString;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getUserType() {
        return userType;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVerifySign() {
        return verifySign;
    }
}
