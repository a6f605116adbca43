package com.pelmetor.pay;

/** 游戏使用的支付信息，与 com.dordavex7.pay.SjyxPaymentInfo 是同一个 */
public class SjyxPaymentInfo extends com.dordavex7.pay.SjyxPaymentInfo {
}
