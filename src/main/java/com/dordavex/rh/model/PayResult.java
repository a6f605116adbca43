package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * 融合下单 Pay_V2 的结果，下单失败时 isSuccess 为 false 并带有 message
 */
public class PayResult {
    private boolean success;
    private String message;
    private String ifOpenSelf;
    private String uid;
    private String orderId;
    private JSONObject data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /** 服务端的 Result，与 isSuccess 是同一个值 */
    public void setResult(boolean result) {
        setSuccess(result);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** 服务端的 Msg，与 getMessage 是同一个值 */
    public void setMsg(String msg) {
        setMessage(msg);
    }

    public void setIfOpenSelf(String ifOpenSelf) {
        this.ifOpenSelf = ifOpenSelf;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
