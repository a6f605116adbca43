/*
 * Starts a payment as a chain of messages on one static handler. start stores its arguments in
 * static fields and posts 1001, and the handler then calls startPayment and the request.
 * PaymentListener answers with 1002, which shows the valid text as a notice, or 1004. Code 1004,
 * or an empty notice, opens the payment screen with the stored paymentInfo. A second start
 * overwrites the statics the first chain still reads.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldafen.activity.SytxPaymentActivity;
import com.weldafen.common.ApiListenerInfo;
import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiThread;
import com.weldafen.model.PaymentInfo;
import com.weldafen.view.Noticedialog;

public class PaymentLauncher {
    static Context context;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that first initializes
     * PaymentLauncher, and every code posted here runs on that thread.
     */
    static Handler handler = new PaymentStatusHandler();
    private static ApiListenerInfo listenerInfo;
    private static PaymentLauncher instance;
    static Noticedialog noticeDialog;
    private static PaymentInfo paymentInfo;
    private static ApiThread apiClient;

    public static PaymentLauncher start(Context context, PaymentInfo paymentInfo, ApiListenerInfo listenerInfo) {
        if (instance == null) {
            instance = new PaymentLauncher();
        }
        // These statics are read later by the message chain, so they must be set before 1001 is
        // posted.
        PaymentLauncher.context = context;
        PaymentLauncher.listenerInfo = listenerInfo;
        PaymentLauncher.paymentInfo = paymentInfo;
        // Handled asynchronously, so start returns before the request is sent.
        handler.sendEmptyMessage(1001);
        return instance;
    }

    public static void startPayment() {
        requestOrder();
    }

    public static void sendMessage(int what, Object obj, Handler handler) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.sendToTarget();
    }

    public static void showNotice(String content) {
        // Null or empty content shows no notice and goes straight on to the payment screen.
        if (!TextUtils.isEmpty(content)) {
            // Each payment gets its own dialog, on its own screen and with its own text.
            noticeDialog = new Noticedialog(context, AppConfig2.resourceId(context, "sy_MyDialog", "style"), content, new PayDataNoticeListener(instance));
            noticeDialog.show();
        } else {
            openPaymentActivity();
        }
    }

    public static void requestOrder() {
        // The answer arrives through PaymentListener, which posts 20, 1002 or 1004 to handler.
        apiClient = SdkApi.getInstance().checkRealNameStatus(context, AppConfig2.appId, AppConfig2.appKey, new PaymentListener());
    }

    public static void openPaymentActivity() {
        Intent intent = new Intent(context, SytxPaymentActivity.class);
        Bundle bundle = new Bundle();
        // The activity must read the PaymentInfo back under the key "pay_info".
        bundle.putParcelable("pay_info", paymentInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
