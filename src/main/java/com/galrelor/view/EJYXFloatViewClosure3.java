package com.galrelor.view;

import android.view.View;

import com.galrelor.config.AppConfig;

class EJYXFloatViewClosure3 implements View.OnClickListener {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure3(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void onClick(View v) {
        AppConfig.SERVICENEW = "0";
        EJYXFloatView.access$10(floatView)
                .setBackgroundResource(AppConfig.resourceId(EJYXFloatView.access$4(floatView), "sy_kefut", "drawable"));
        EJYXFloatView.access$9(floatView, AppConfig.SERVICEURL);
        EJYXFloatView.access$8(floatView).setVisibility(View.GONE);
    }
}
