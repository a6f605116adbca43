/*
 * Starts a payment for the caller. init builds one shared instance, which sets up ReporterUtils
 * and HyDJ, and getInstance hands that instance out. pay stores the caller's callback and channel
 * on the instance, requires a ServiceToken for the app id, and starts identity verification
 * through VerifyID with a VerifyCallback. Each start method launches a CreateUniOrderTask for one
 * fixed channel name, with a listener that holds this instance. Outcomes reach the caller through
 * notifyFailure and notifyComplete.
 */
package com.xiaomi.gamecenter.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.gamecenter.sdk.protocol.VerifyType;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.purchase.OrderPurchase;
import com.xiaomi.hy.dj.purchase.SZFOrderPurchase;

public class IndependentPay {
    /**
     * These package-private fields are visible to other classes in this package. callback, channel
     * and serviceToken are overwritten by every pay call.
     */
    Activity activity;
    PayCallback callback;
    private String appId;
    private String appKey;
    String channel;
    String serviceToken;

    private static volatile IndependentPay instance;

    /**
     * Arguments are checked on every call, but only the first call creates the instance; later
     * calls with other values change nothing.
     */
    public static void init(Activity activity, String appId, String appKey) {
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalStateException("context、appid 、appkey must not be null");
        }

        if (null == instance) {
            instance = new IndependentPay(activity, appId, appKey);
        }
    }

    /**
     * Throws until init has run at least once.
     */
    public static IndependentPay getInstance() {
        if (null == instance) {
            throw new IllegalStateException("please IndependentPay.init() in application before use this method");
        }

        return instance;
    }

    /**
     * Also initialises ReporterUtils and HyDJ with the same activity and keys, so each
     * construction repeats that setup.
     */
    public IndependentPay(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        ReporterUtils.init(activity, appId);
        HyDJ.init(activity, appId, appKey);
    }

    /**
     * Copies the order id, display name and fee value into a new OrderPurchase.
     * createSzfOrderPurchase does the same and adds the four card fields.
     */
    static OrderPurchase createOrderPurchase(String miOrderId, String displayName, String feeValue) {
        OrderPurchase purchase = new OrderPurchase();
        purchase.setMiOrderId(miOrderId);
        purchase.setDisplayName(displayName);
        purchase.setFeeValue(feeValue);
        return purchase;
    }

    static SZFOrderPurchase createSzfOrderPurchase(String miOrderId, String displayName, String feeValue,
                                                   String cardNo, String cardPwd, String cardType, String cardMoney) {
        SZFOrderPurchase purchase = new SZFOrderPurchase();
        purchase.setMiOrderId(miOrderId);
        purchase.setDisplayName(displayName);
        purchase.setFeeValue(feeValue);
        purchase.setCardNo(cardNo);
        purchase.setCardPwd(cardPwd);
        purchase.setCardType(cardType);
        purchase.setCardMoney(cardMoney);
        return purchase;
    }

    /**
     * A missing token fails at once with -1 and nothing is reported. Otherwise the token string is
     * cached and VerifyID runs with a VerifyCallback that carries this instance, the buy info and
     * payId. The report call follows whenever a token exists.
     */
    public final void pay(String payId, MiBuyInfo miBuyInfo, String channel, PayCallback callback) {
        this.callback = callback;
        this.channel = channel;
        ServiceToken serviceToken = ServiceToken.get(appId);
        if (null == serviceToken) {
            notifyFailure(-1, "ServiceToken is NULL");
            return;
        }
        this.serviceToken = serviceToken.getToken();
        if (null != serviceToken) {
            new VerifyID(activity, appId, "login", this.serviceToken, serviceToken.getUid(), VerifyType.pay).verify(new VerifyCallback(this, miBuyInfo, payId));
        } else {
            if ("SZFPAY".equals(this.channel)) {
                startSzfPay(miBuyInfo, payId);
            } else if ("PAYECO".equals(this.channel)) {
                startPayecoPay(miBuyInfo);
            }else if ("WXWAP".equals(this.channel)) {
                startWxWapPay(miBuyInfo);
            }else if ("ALIPAY".equals(this.channel)) {
                startAlipay(miBuyInfo);
            }
        }
        ReporterUtils.getInstance().report(3088);
    }

    /**
     * Each start method gives CreateUniOrderTask a fixed channel name and a listener holding this
     * instance. Only the PAYECO and SZFPAY listeners also receive the buy info.
     */
    final void startPayecoPay(MiBuyInfo miBuyInfo) {
        new CreateUniOrderTask(activity, appId, appKey, miBuyInfo, "PAYECO",
                new PayecoOrderListener(this, miBuyInfo)).execute();
    }

    /**
     * payId arrives here as the card number; an empty one fails with -1010 before any order task
     * starts.
     */
    final void startSzfPay(MiBuyInfo miBuyInfo, String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            notifyFailure(-1010, "参数错误");
            return;
        }
        new CreateUniOrderTask(activity, appId, appKey, miBuyInfo, "SZFPAY",
                new SzfPayOrderListener(this, cardNum, miBuyInfo)).execute();
    }

    final void startWxWapPay(MiBuyInfo miBuyInfo) {
        new CreateUniOrderTask(activity, appId, appKey, miBuyInfo, "WXWAP",
                new WxWapOrderListener(this)).execute();
    }

    final void startAlipay(MiBuyInfo miBuyInfo) {
        new CreateUniOrderTask(activity, appId, appKey, miBuyInfo, "ALIPAY",
                new AlipayOrderListener(this)).execute();
    }


    /**
     * Does nothing when no callback was given; otherwise reports to the callback from the most
     * recent pay call.
     */
    void notifyFailure(int errorCode, String errMsg) {
        if (null != callback) {
            callback.onFailure(errorCode, errMsg);
        }
    }

    void notifyComplete() {
        if (null != callback) {
            callback.onComplete();
        }
    }
}
