package com.galrelor.view;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class EJYXFloatViewClosure8 extends TimerTask {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure8(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void run() {
        Handler handler = floatView.mHandler;
        Message message = handler.obtainMessage();
        message.what = 100;
        handler.sendMessage(message);
    }
}
