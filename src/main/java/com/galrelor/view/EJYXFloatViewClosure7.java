package com.galrelor.view;

import android.view.View;

import com.galrelor.utils.FloatManager;

class EJYXFloatViewClosure7 implements View.OnClickListener {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure7(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void onClick(View v) {
        FloatManager.destroyFloat();
    }
}
