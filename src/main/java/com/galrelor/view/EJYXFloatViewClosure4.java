package com.galrelor.view;

import android.view.View;

import com.galrelor.utils.Utils;

class EJYXFloatViewClosure4 implements View.OnClickListener {
    final EJYXFloatView floatView;

    EJYXFloatViewClosure4(EJYXFloatView view) {
        floatView = view;
    }

    @Override
    public void onClick(View v) {
        if (!EJYXFloatView.access$11(floatView)) {
            if (EJYXFloatView.access$8(floatView).getVisibility() == View.VISIBLE) {
                EJYXFloatView.access$8(floatView).setVisibility(View.GONE);
            } else {
                EJYXFloatView.access$8(floatView).setVisibility(View.VISIBLE);
                Utils.getSeferencegameuser(EJYXFloatView.access$4(floatView));
            }
        }
    }
}
