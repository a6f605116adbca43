package com.weldafen.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldafen.http.ApiThread;

/**
 * Lazily created singleton that holds the parameters of one payment. setPayParams must run before any
 * request so that context, handler and payType are set. A later setPayParams overwrites every stored
 * value.
 */
public class PaySdk {
    private static PaySdk instance;
    private int appChannel;
    private Context context;
    private String uid;
    Handler handler;
    private String roleLevel;
    private String appId = "";
    private String notifyUrl = "";
    private String amount = "";
    private String subject = "";
    private String returnUrl = "";
    private String remark = "";
    private String roleName;
    private String billNo = "";
    private String clientIp = "";
    private String sign = "";
    private String roleExtra;
    private String signType = "";
    private String nonceStr = "";
    String payType;
    private String appKey;
    private String body;

    private PaySdk() {
    }

    public static PaySdk getInstance() {
        if (instance == null) {
            instance = new PaySdk();
        }
        return instance;
    }

    /**
     * Messages go to the handler passed to setPayParams, so that handler's thread receives the result
     * codes.
     */
    public static void sendMessage(int what, Object obj, Handler h) {
        Message msg = h.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    // serverId is accepted but not stored
    public void setPayParams(Context context, int appChannel, String appId, String appKey, String amount, String billNo, String subject, String payType, String body, String notifyUrl, String returnUrl, String remark, String clientIp, String uid, String roleLevel, String serverId, String roleName, String roleExtra, Handler handler) {
        this.context = context;
        this.appChannel = appChannel;
        this.appId = appId;
        this.appKey = appKey;
        this.amount = amount;
        this.billNo = billNo;
        this.subject = subject;
        this.payType = payType;
        this.body = body;
        this.notifyUrl = notifyUrl;
        this.returnUrl = returnUrl;
        this.remark = remark;
        this.clientIp = clientIp;
        this.uid = uid;
        this.roleLevel = roleLevel;
        this.handler = handler;
        this.roleName = roleName;
        this.roleExtra = roleExtra;
    }

    /**
     * The apiClient argument is not used here. The result reaches the handler as 6 or 7.
     */
    public void requestPayList(ApiThread apiClient) {
        SdkApi.getInstance().getPayInfo(context, appChannel, appId, appKey, payType, new PayListListener(this));
    }

    /**
     * Posts 21 on success and 9 on any failure.
     */
    public void submitPayment(ApiThread apiClient) {
        SdkApi.getInstance().requestCenterPay(context, appChannel, appId, appKey, billNo, subject, payType, body, roleExtra, amount, returnUrl, remark, notifyUrl, clientIp, uid, roleLevel, roleName, new SubmitPaymentListener(this));
    }

    /**
     * On success, posts 8 or 18 depending on payType. Posts 9 on failure.
     */
    public void submitPay(ApiThread apiClient) {
        SdkApi.getInstance().centerToPay(context, appChannel, appId, appKey, billNo, subject, payType, body, roleExtra, amount, returnUrl, remark, notifyUrl, clientIp, uid, roleLevel, roleName, new PrepayListener(this));
    }
}
