package com.dordavex.rh.model;

import org.json.JSONObject;

public class InitResult {
    private boolean result;
    private String msg;
    private String ifOpenSelf;
    private String type;
    private boolean update;
    private String url;
    private String info;
    private String h5GameUrl;
    private JSONObject initData;
    private String connectMsg;
    private int rhId;
    private String loginTag;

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

    public void setIfOpenSelf(String ifOpenSelf) {
        this.ifOpenSelf = ifOpenSelf;
    }

    /** "1" 为强制更新 */
    public String getForceUpdate() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean needUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUpdateUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpdateTitle() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public void setH5GameUrl(String h5GameUrl) {
        this.h5GameUrl = h5GameUrl;
    }

    public JSONObject getInitData() {
        return initData;
    }

    public void setInitData(JSONObject initData) {
        this.initData = initData;
    }

    public void setConnectMsg(String connectMsg) {
        this.connectMsg = connectMsg;
    }

    public int getRhId() {
        return rhId;
    }

    public void setRhId(int rhId) {
        this.rhId = rhId;
    }

    public String getLoginTag() {
        return loginTag;
    }

    public void setLoginTag(String loginTag) {
        this.loginTag = loginTag;
    }
}
