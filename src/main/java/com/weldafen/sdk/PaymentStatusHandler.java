/*
 * Handles PaymentLauncher's codes: 20 toasts msg.obj as a String, 1001 starts the order request,
 * 1002 shows the Valid's text as a notice, and 1003 and 1004 both open the payment activity. Other
 * codes are ignored.
 */
package com.weldafen.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldafen.model.Valid;

class PaymentStatusHandler extends Handler {
    PaymentStatusHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
                Toast.makeText(PaymentLauncher.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                return;
            case 1001:
                PaymentLauncher.startPayment();
                return;
            case 1002:
                PaymentLauncher.showNotice(((Valid) msg.obj).getValid());
                return;
            case 1003:
            case 1004:
                PaymentLauncher.openPaymentActivity();
                return;
            default: return;
        }
    }
}
