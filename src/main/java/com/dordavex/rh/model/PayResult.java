package com.dordavex.rh.model;

import org.json.JSONObject;

/**
 * 融合下单 Pay_V2 的结果，下单失败时 isSuccess 为 false 并带有 message
 */
public class PayResult extends ApiResult {
    private String ifOpenSelf;
    private String uid;
    private String orderId;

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

    @Override
    public JSONObject getData() {
        return (JSONObject) super.getData();
    }
}
