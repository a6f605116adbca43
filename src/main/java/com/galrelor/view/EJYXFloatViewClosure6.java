package com.galrelor.view;

import android.view.View;

import com.galrelor.config.AppConfig;

class EJYXFloatViewClosure6 implements View.OnClickListener {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure6(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void onClick(View v) {
        EJYXFloatView.access$9(floatView, AppConfig.TUIJIANURL);
        EJYXFloatView.access$8(floatView).setVisibility(View.GONE);
    }
}
