package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.PayResult;
import com.dordavex7.pay.SjyxPaymentInfo;

interface ResultListener {
    /**
     * 初始化结果，resultCode可能值为
     * <li>1011 失败
     * <li>1012 成功
     *
     * @param resultCode 1011 失败，1012 成功
     */
    void onInit(Context context, int resultCode, InitResult initResult);

    /**
     * 登录结果
     *
     * @param resultCode 3 登录成功，4 accessToken 为空
     */
    void onLogin(Context context, int resultCode, LoginResult loginResult);


    /**
     * 充值结果
     *
     * @param resultCode 5 下单成功，4 订单号为空
     * @param paymentInfo 支付信息
     */
    void onPay(Context context, int resultCode, SjyxPaymentInfo paymentInfo, PayResult payResult);

    /**
     * 发生错误
     *
     * @param errorMessage 错误描述
     */
    void onError(Context context, @ResultCodeDef int resultCode, String errorMessage);
}
