package com.dordavex.rh.model;

import android.text.TextUtils;

public class NoticeResult {
    private boolean result;
    private String msg;
    private String url;
    private String title;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** 有公告且给出了地址时才弹出 */
    public boolean isShow() {
        return result && !TextUtils.isEmpty(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
