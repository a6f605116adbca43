package com.dordavex.rh;

import android.view.View;

/**
 * 吃掉点击，覆盖层下面的界面收不到
 */
class ConsumeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
