/*
 * Stand-in for the outside payment SDK's purchase paid with a prepaid card.
 */
package com.xiaomi.hy.dj.purchase;

public class SZFOrderPurchase extends OrderPurchase {

    private String cardNo;
    private String cardPwd;
    private String cardType;
    private String cardMoney;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }
}
