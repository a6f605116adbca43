/*
 * Inflates a layout, found by name among the app's layout resources, on top of the activity's
 * decor view. It uses an AlphaAnimation that keeps full opacity to time how long the view stays,
 * and hands the view and decor to RemoveViewListener as that animation's listener.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

public class BlendUtils {

    public static void addViewToDocorView(Activity context, String rhNoticeView, int duration) {
        final ViewGroup decor = (ViewGroup) context.getWindow().getDecorView();
        LayoutInflater inflater = context.getLayoutInflater();
        // getIdentifier returns 0 when no layout has this name, and inflating id 0 throws
        // Resources.NotFoundException.
        int tstLayoutId = context.getResources().getIdentifier(rhNoticeView,"layout",context.getPackageName());
        final ViewGroup tst = (ViewGroup) inflater.inflate(tstLayoutId, null);
        decor.addView(tst);
        // Setting a click listener makes the overlay clickable, so taps land on it rather than on
        // the views beneath.
        tst.setOnClickListener(new ConsumeClickListener());
        // 不改变透明度的动画，仅用作显示时长的计时
        AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
        // duration is in milliseconds, the unit that Animation.setDuration takes.
        animation.setDuration(duration);

        animation.setAnimationListener(new RemoveViewListener(tst, decor));
        tst.startAnimation(animation);
    }
}
