package com.dordavex.rh;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 计时动画结束后把覆盖层从窗口移除
 */
class RemoveViewListener implements Animation.AnimationListener {
    RemoveViewListener(ViewGroup view, ViewGroup decor) {
        this.view = view;
        this.decor = decor;
    }

    final ViewGroup view;
    final ViewGroup decor;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        decor.post(new Runnable() {
            @Override
            public void run() {
                decor.removeView(view);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
