/*
 * Stand-in for the outside payment SDK's purchase of an order.
 */
package com.xiaomi.hy.dj.purchase;

public class OrderPurchase {

    private String miOrderId;
    private String displayName;
    private String feeValue;

    public String getMiOrderId() {
        return miOrderId;
    }

    public void setMiOrderId(String miOrderId) {
        this.miOrderId = miOrderId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }
}
