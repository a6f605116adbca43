package com.galrelor.view;

import android.view.View;

import com.galrelor.config.AppConfig;

class EJYXFloatViewClosure5 implements View.OnClickListener {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure5(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void onClick(View v) {
        AppConfig.LIBAONEW = "0";
        EJYXFloatView.access$12(floatView)
                .setBackgroundResource(AppConfig.resourceId(EJYXFloatView.access$4(floatView), "ejyx_libaot", "drawable"));
        EJYXFloatView.access$9(floatView, AppConfig.LIBAOURL);
        EJYXFloatView.access$8(floatView).setVisibility(View.GONE);
    }
}
