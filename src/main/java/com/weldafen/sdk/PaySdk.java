package com.weldafen.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldafen.http.ApiThread;

/**
 * Lazily created singleton that holds the parameters of one payment. setPayParams must run before any
 * request so that context, handler and payTarget are set. A later setPayParams overwrites every stored
 * value.
 */
public class PaySdk {
    private static PaySdk instance;
    private int appId;
    private Context context;
    private String roleName;
    Handler handler;
    private String roleLevel;
    private String appKey = "";
    private String serverId = "";
    private String billNo = "";
    private String amount = "";
    private String extraInfo = "";
    private String subject = "";
    private String roleId;
    private String uid = "";
    private String isTest = "";
    private String sign = "";
    private String pwd;
    private String signType = "";
    private String nonceStr = "";
    String payTarget;
    private String ver;
    private String payChar;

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

    // roleExtra is accepted but not stored
    public void setPayParams(Context context, int appId, String appKey, String ver, String billNo, String uid, String amount, String payTarget, String payChar, String serverId, String extraInfo, String subject, String isTest, String roleName, String roleLevel, String roleExtra, String roleId, String pwd, Handler handler) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.ver = ver;
        this.billNo = billNo;
        this.uid = uid;
        this.amount = amount;
        this.payTarget = payTarget;
        this.payChar = payChar;
        this.serverId = serverId;
        this.extraInfo = extraInfo;
        this.subject = subject;
        this.isTest = isTest;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.handler = handler;
        this.roleId = roleId;
        this.pwd = pwd;
    }

    /**
     * The apiClient argument is not used here. The result reaches the handler as 6 or 7.
     */
    public void requestPayList(ApiThread apiClient) {
        SdkApi.getInstance().getPayInfo(context, appId, appKey, ver, payTarget, new PayListListener(this));
    }

    /**
     * Posts 21 on success and 9 on any failure.
     */
    public void submitPayment(ApiThread apiClient) {
        SdkApi.getInstance().requestCenterPay(context, appId, appKey, ver, uid, amount, payTarget, payChar, pwd, billNo, extraInfo, subject, serverId, isTest, roleName, roleLevel, roleId, new SubmitPaymentListener(this));
    }

    /**
     * On success, posts 8 or 18 depending on payTarget. Posts 9 on failure.
     */
    public void submitPay(ApiThread apiClient) {
        SdkApi.getInstance().centerToPay(context, appId, appKey, ver, uid, amount, payTarget, payChar, pwd, billNo, extraInfo, subject, serverId, isTest, roleName, roleLevel, roleId, new PrepayListener(this));
    }
}
