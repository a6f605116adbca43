/*
 * Shows a draggable floating icon over the host activity, with a pop-up menu of shortcuts that
 * open pages in EjyxUserinfoActivity. The constructor adds the view to the activity's
 * WindowManager and makes a Timer and a Handler. Touch events drag the icon and snap it to the
 * nearest side edge on release. Each release or show() schedules a repeating 3-second task that
 * posts a message to TimeHandler. The first tick after re-arming runs onHideLogo, which swaps in
 * an edge icon, dims the window and collapses the menu. The static window params are shared by the
 * drag, snap, rotation and hide code.
 */
package com.galrelor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.utils.FloatManager;
import com.galrelor.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Touches go to the inflated child view, not to this FrameLayout, because createView registers
 * this object as the child's touch listener.
 */
public class EJYXFloatView extends FrameLayout implements View.OnTouchListener {

    /**
     * The one message code, posted by the timer tasks and by hide() and checked in
     * TimeHandler.handleMessage.
     */
    private static final int HANDLER_TYPE_HIDE_LOGO = 100;//隐藏图标
    /**
     * These fields are static, so every instance shares them and each new construction replaces
     * them.
     */
    private static WindowManager.LayoutParams mWmParams = null;
    private static WindowManager mWindowManager;
    private static ApiAsyncTask loginouttask;

    private FrameLayout mFlFloatLogo;
    private ImageView mIvFloatLogo;

    private LinearLayout mLlFloatMenu;
    private TextView mTvAccount;
    private TextView mTvKefu;
    private TextView mTvLibao;
    private TextView mTvTuijian;
    private TextView mTvFudian;

    /**
     * One timer thread per view. mTimerTask holds at most one pending hide task, since
     * timerForHide and removeTimerTask cancel the old one first.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * This handler runs onHideLogo on the thread that created it. The timer thread cannot touch
     * views, so it only posts a message here.
     */
    TimeHandler mHandler;
    /**
     * This strong field is what keeps the callback reachable while the view exists.
     */
    private Callback mHideCallback; // the handler holds it only weakly
    private Context mContext;

    /**
     * The finger's position inside the view at ACTION_DOWN. Subtracting it from raw screen
     * coordinates keeps that same point of the icon under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Set when a touch is released. It decides which edge the icon snaps to and which edge icon
     * and menu margins are used.
     */
    private boolean mIsRight;
    /**
     * Lets initImage apply the full-opacity logo only once.
     */
    private boolean mShowLoader = true;
    /**
     * Set by a move past the 3-pixel threshold and cleared on ACTION_DOWN. It stops the click that
     * ends a drag from toggling the menu.
     */
    private boolean mDraging;
    /**
     * Armed by timerForHide and cleared by the first hide tick. Later ticks do nothing until a
     * touch or show() arms it again.
     */
    private boolean mCanHide;

    public EJYXFloatView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        mWindowManager = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        mWmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the activity's own window.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner. The snap code
        // relies on this when it sets x to 0 or to the screen width.
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mWmParams.x = 0;
        // Starts at the left edge, halfway down. For example, a height of 1920 gives y = 960.
        mWmParams.y = mScreenHeight / 2;
        // 设置悬浮窗口长宽数据
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // If inflation or adding the window throws, the error is swallowed and construction goes
        // on.
        try {
            addView(createView(context));
            mWindowManager.addView(this, mWmParams);
        } catch (Exception e) {
            //ignore
        }
        mTimer = new Timer();
        // The callback is stored in mHideCallback in the same expression, because TimeHandler
        // keeps only a WeakReference to it.
        mHandler = new TimeHandler(mHideCallback = new Callback() {
            @Override
            public void onHideLogo() {
                // Acts only while the view is visible and armed. Clearing mCanHide first makes the
                // repeating timer's later ticks no-ops.
                if (getVisibility() == VISIBLE && mCanHide) {
                    mCanHide = false;
                    if (mIsRight) {
                        // A SERVICENEW or LIBAONEW flag of "1" selects the edge icon whose name
                        // ends in r. The kefu and libao clicks set these flags to "0".
                        if (AppConfig.SERVICENEW.equals("1") || AppConfig.LIBAONEW.equals("1")){
                            mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatrightr", "drawable"));
                        } else {
                            mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatright", "drawable"));
                        }
                    } else {
                        if (AppConfig.SERVICENEW.equals("1") || AppConfig.LIBAONEW.equals("1")){
                            mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatleftr", "drawable"));
                        } else {
                            mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatleft", "drawable"));
                        }
                    }
                    // Dims the docked icon to 70% opacity. ACTION_DOWN and initImage restore it to
                    // 1.0.
                    mWmParams.alpha = 0.7f;
                    mWindowManager.updateViewLayout(EJYXFloatView.this, mWmParams);
                    refreshFloatMenu(mIsRight);
                    mLlFloatMenu.setVisibility(View.GONE);
                }
            }
        });
        initImage();
    }

    /**
     * Re-reads the screen size after rotation. A right-docked icon is moved to the new width, so
     * it stays on the right edge. For example, 1080 becomes 2340 when switching to landscape. A
     * left-docked icon keeps its x and y. Both orientations take the same path.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int x = mWmParams.x, y = mWmParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (mIsRight) {
                    mWmParams.x = mScreenWidth;
                    mWmParams.y = y;
                } else {
                    mWmParams.x = x;
                    mWmParams.y = y;
                }
                break;
            default:
                break;

        }
        mWindowManager.updateViewLayout(this, mWmParams);
    }

    /**
     * Looks up the layout and every child by resource name through AppConfig.resourceId, then
     * wires the menu clicks and applies the visibility and background flags. Each findViewById
     * result is used without a null check, so the layout must contain every named id.
     */
    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(AppConfig
                .resourceId(context, "ej_float_view", "layout"), null);
        mFlFloatLogo = (FrameLayout) view.findViewById(AppConfig.resourceId(context, "float_view", "id"));
        mIvFloatLogo = (ImageView) view.findViewById(AppConfig.resourceId(context, "float_view_icon_imageView", "id"));
        mLlFloatMenu = (LinearLayout) view.findViewById(AppConfig.resourceId(context, "ll_menu", "id"));
        mTvAccount = (TextView) view.findViewById(AppConfig.resourceId(context, "tv_account", "id"));
        // Each menu action also collapses the menu. turnToIntent shows a toast instead when the
        // URL is empty.
        mTvAccount.setOnClickListener((v) -> {
            mLlFloatMenu.setVisibility(View.GONE);
            turnToIntent(AppConfig.USERURL);

        });
        mTvKefu = (TextView) view.findViewById(AppConfig.resourceId(context, "tv_kefu", "id"));
        mTvKefu.setOnClickListener((v) -> {
            // Clearing SERVICENEW also changes which edge icon onHideLogo picks next time.
            AppConfig.SERVICENEW="0";
            mTvKefu.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_kefut", "drawable"));
            turnToIntent(AppConfig.SERVICEURL);
            mLlFloatMenu.setVisibility(View.GONE);
        });
        view.setOnTouchListener(this);
        // A click that ends a drag is ignored because onTouch has set mDraging. Otherwise the
        // click toggles the menu.
        view.setOnClickListener((v) -> {
            if (!mDraging) {
                if (mLlFloatMenu.getVisibility() == View.VISIBLE) {
                    mLlFloatMenu.setVisibility(View.GONE);
                }else {
                    mLlFloatMenu.setVisibility(View.VISIBLE);
                    Utils.getSeferencegameuser(mContext);
                }
            }
        });

        mTvLibao = (TextView) view.findViewById(AppConfig.resourceId(context, "tv_libao", "id"));
        mTvLibao.setOnClickListener((v) -> {
            AppConfig.LIBAONEW="0";
            mTvLibao.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_libaot", "drawable"));
            turnToIntent(AppConfig.LIBAOURL);
            mLlFloatMenu.setVisibility(View.GONE);
        });
        // Measures the inflated tree at its natural size, with no limits, before it is attached.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        mTvTuijian = (TextView) view.findViewById(AppConfig.resourceId(context, "tv_tuijian", "id"));
        mTvTuijian.setOnClickListener((v) -> {
                    turnToIntent(AppConfig.TUIJIANURL);
                    mLlFloatMenu.setVisibility(View.GONE);
                }

        );
        mTvFudian = (TextView) view.findViewById(AppConfig.resourceId(context, "tv_fudian", "id"));
        mTvFudian.setOnClickListener((v) -> {
            // Teardown is left to FloatManager rather than done on this view.
            FloatManager.destroyFloat();
        });
        // Each menu item except fudian is shown only when its AppConfig flag is exactly "1".
        if (!AppConfig.USERFLOAT.equals("1")) {
            mTvAccount.setVisibility(GONE);
        }
        if (!AppConfig.LIBAOFLOAT.equals("1")) {
            mTvLibao.setVisibility(GONE);
        }
        if (!AppConfig.SERVICEFLOAT.equals("1")) {
            mTvKefu.setVisibility(GONE);
        }
        if (!AppConfig.TUIJIANFLOAT.equals("1")) {
            mTvTuijian.setVisibility(GONE);
        }
        // The r backgrounds mark a pending flag. Clicking the item switches it to the t background
        // and sets the flag to "0".
        if(AppConfig.LIBAONEW.equals("1")){
            mTvLibao.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_libaor", "drawable"));
        } else {
            mTvLibao.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_libaot", "drawable"));
        }
        if(AppConfig.SERVICENEW.equals("1")){
            mTvKefu.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_kefur", "drawable"));
        } else {
            mTvKefu.setBackgroundResource(AppConfig.resourceId(mContext, "ejyx_kefut", "drawable"));
        }
        return view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch cancels the pending hide countdown. ACTION_UP re-arms it.
        removeTimerTask();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are relative to the touched view, not the screen.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatlogo", "drawable"));
                mWmParams.alpha = 1.0f;
                mWindowManager.updateViewLayout(this, mWmParams);
                mDraging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float mX = event.getX();
                float mY = event.getY();
                // Movement of 3 pixels or less counts as a tap, not a drag.
                if (Math.abs(mTouchStartX - mX) > 3 || Math.abs(mTouchStartY - mY) > 3) {
                    mDraging = true;
                    // For example, a down at local (20, 30) followed by a move to raw (500, 800)
                    // puts the window at (480, 770).
                    mWmParams.x = (int) (rawX - mTouchStartX);
                    mWmParams.y = (int) (rawY - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                    mLlFloatMenu.setVisibility(View.GONE);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer edge by comparing with half the screen width. With a width
                // of 1080, an x of 600 snaps to 1080 (right) and an x of 539 snaps to 0 (left).
                if (mWmParams.x >= (mScreenWidth / 2)) {
                    mWmParams.x = mScreenWidth;
                    mIsRight = true;
                } else if (mWmParams.x < (mScreenWidth / 2)) {
                    mIsRight = false;
                    mWmParams.x = 0;
                }
                // Menu margins and the hide timer are reset before the window is re-laid-out at
                // its snapped x.
                mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatlogo", "drawable"));
                refreshFloatMenu(mIsRight);
                timerForHide(); //倒计时自动隐藏浮标
                mWindowManager.updateViewLayout(this, mWmParams);
                // Clears the offsets so they do not carry over into the next gesture.
                mTouchStartY = mTouchStartX = 0;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Cancels only the pending task. The Timer thread stays alive for the next schedule.
     */
    private void removeTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Removing a window that is not attached throws. The error is printed and ignored.
     */
    private void removeFloatView() {
        try {
            mWindowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view, posts one hide message, then cancels the repeating countdown.
     */
    public void hide() {
        setVisibility(GONE);
        Message message = mHandler.obtainMessage();
        message.what = HANDLER_TYPE_HIDE_LOGO;
        mHandler.sendMessage(message);
        removeTimerTask();
    }

    /**
     * Makes the view visible if needed and restarts the 3-second hide countdown. Any exception is
     * swallowed.
     */
    public void show() {
        try {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
            timerForHide();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Runs once, from init, to show the logo at full opacity.
     */
    private void initImage() {
        if (mShowLoader) {
            mIvFloatLogo.setImageResource(AppConfig.resourceId(mContext, "ejyx_floatlogo", "drawable"));
            mWmParams.alpha = 1.0f;
            mWindowManager.updateViewLayout(this, mWmParams);
            mShowLoader = false;
        }
    }
    /**
     * Aligns the icon and its container to the docked edge and sets the menu item margins. The
     * 45dp gap is left on the side where the icon sits. For example, when docked right, fudian
     * gets a right margin of 45dp and account a left margin of 16dp. When docked left the two are
     * reversed. The icon and container layout params must be FrameLayout.LayoutParams, and the
     * menu items' must be LinearLayout.LayoutParams, or the casts throw.
     */
    private void refreshFloatMenu(boolean isRight) {
        int normalMargin;
        int specialMargin;

        if(isRight) {
            FrameLayout.LayoutParams floatIconParams = (LayoutParams) mIvFloatLogo.getLayoutParams();
            floatIconParams.gravity = Gravity.RIGHT;
            mIvFloatLogo.setLayoutParams(floatIconParams);
            floatIconParams = (LayoutParams) mFlFloatLogo.getLayoutParams();
            floatIconParams.gravity = Gravity.RIGHT;
            mFlFloatLogo.setLayoutParams(floatIconParams);
            // Converts dp to pixels. At a density of 3.0, 4dp becomes 12px and 45dp becomes 135px.
            normalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext
                    .getResources().getDisplayMetrics());
            specialMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 45, mContext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams accountParams = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            accountParams.rightMargin=normalMargin;
            accountParams.leftMargin = 4*normalMargin;
            mTvAccount.setLayoutParams(accountParams);
            LinearLayout.LayoutParams kefuParams = (LinearLayout.LayoutParams) mTvKefu.getLayoutParams();
            kefuParams.rightMargin = normalMargin;
            kefuParams.leftMargin = normalMargin;
            mTvKefu.setLayoutParams(kefuParams);
            LinearLayout.LayoutParams libaoParams = (LinearLayout.LayoutParams) mTvLibao.getLayoutParams();
            libaoParams.rightMargin = normalMargin;
            libaoParams.leftMargin = normalMargin;
            mTvLibao.setLayoutParams(libaoParams);
            LinearLayout.LayoutParams tuijianParams = (LinearLayout.LayoutParams) mTvTuijian.getLayoutParams();
            tuijianParams.rightMargin = normalMargin;
            tuijianParams.leftMargin = normalMargin;
            mTvTuijian.setLayoutParams(tuijianParams);
            LinearLayout.LayoutParams fudianParams = (LinearLayout.LayoutParams) mTvFudian.getLayoutParams();
            fudianParams.rightMargin = specialMargin;
            fudianParams.leftMargin = normalMargin;
            mTvFudian.setLayoutParams(fudianParams);
        }else {
            FrameLayout.LayoutParams floatIconParams = (LayoutParams) mIvFloatLogo.getLayoutParams();
            // Only the left branch clears the icon's margins.
            floatIconParams.setMargins(0,0,0,0);
            floatIconParams.gravity = Gravity.LEFT;
            mIvFloatLogo.setLayoutParams(floatIconParams);
            floatIconParams =(LayoutParams) mFlFloatLogo.getLayoutParams();
            floatIconParams.gravity = Gravity.LEFT;
            mFlFloatLogo.setLayoutParams(floatIconParams);
            normalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext
                    .getResources().getDisplayMetrics());
            specialMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 45, mContext.getResources().getDisplayMetrics());
            LinearLayout.LayoutParams accountParams = (LinearLayout.LayoutParams) mTvAccount.getLayoutParams();
            accountParams.rightMargin=normalMargin;
            accountParams.leftMargin = specialMargin;
            mTvAccount.setLayoutParams(accountParams);
            LinearLayout.LayoutParams kefuParams = (LinearLayout.LayoutParams) mTvKefu.getLayoutParams();
            kefuParams.rightMargin = normalMargin;
            kefuParams.leftMargin = normalMargin;
            mTvKefu.setLayoutParams(kefuParams);
            LinearLayout.LayoutParams libaoParams = (LinearLayout.LayoutParams) mTvLibao.getLayoutParams();
            libaoParams.rightMargin = normalMargin;
            libaoParams.leftMargin = normalMargin;
            mTvLibao.setLayoutParams(libaoParams);
            LinearLayout.LayoutParams tuijianParams = (LinearLayout.LayoutParams) mTvTuijian.getLayoutParams();
            tuijianParams.rightMargin = normalMargin;
            tuijianParams.leftMargin = normalMargin;
            mTvTuijian.setLayoutParams(tuijianParams);
            LinearLayout.LayoutParams fudianParams = (LinearLayout.LayoutParams) mTvFudian.getLayoutParams();
            fudianParams.rightMargin = 4*normalMargin;
            fudianParams.leftMargin = normalMargin;
            mTvFudian.setLayoutParams(fudianParams);
        }

    }

    /**
     * Arms mCanHide and replaces any pending task with one that posts a hide message after 3
     * seconds and every 3 seconds after. Only the first tick after arming changes anything.
     */
    private void timerForHide() {
        mCanHide = true;
        if (mTimerTask != null) {
            //cancel the pending hide task before scheduling a new one
            try {
                mTimerTask.cancel();
                mTimerTask = null;
            } catch (Exception e) {
                //ignore
            }
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = HANDLER_TYPE_HIDE_LOGO;
                mHandler.sendMessage(message);
            }
        };
        if (mCanHide) {
            // mCanHide was set to true at the top of this method, so this branch is taken unless
            // another thread cleared it in between.
            mTimer.schedule(mTimerTask, 3000, 3000);
        }
    }

    /**
     * Hides the view, removes the window, then stops the timer thread. A cancelled Timer cannot
     * schedule tasks again, so mTimer is set to null.
     */
    public void destroy() {
        hide();
        removeFloatView();
        removeTimerTask();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Opens the URL in EjyxUserinfoActivity, passed as the "url" extra. With SINGLE_TOP, an
     * instance already on top receives the intent instead of a new one being created.
     */
    private void turnToIntent(String url) {
        // A null or empty URL shows a short toast and starts nothing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "此功能暂未开通", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.setClass(mContext, EjyxUserinfoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Holds a strong reference to the view and repeats the kefu click handling, but sets the
     * sy_kefut background.
     */
    private static class OpenServiceUrlListener implements View.OnClickListener {
        final EJYXFloatView floatView;

        OpenServiceUrlListener(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void onClick(View v) {
            AppConfig.SERVICENEW = "0";
            floatView.mTvKefu
                    .setBackgroundResource(AppConfig.resourceId(floatView.mContext, "sy_kefut", "drawable"));
            floatView.turnToIntent(AppConfig.SERVICEURL);
            floatView.mLlFloatMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the root view's toggle: drags are ignored, otherwise the menu is collapsed or
     * expanded.
     */
    private static class ToggleMenuListener implements View.OnClickListener {
        final EJYXFloatView floatView;

        ToggleMenuListener(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void onClick(View v) {
            if (!floatView.mDraging) {
                if (floatView.mLlFloatMenu.getVisibility() == View.VISIBLE) {
                    floatView.mLlFloatMenu.setVisibility(View.GONE);
                } else {
                    floatView.mLlFloatMenu.setVisibility(View.VISIBLE);
                    Utils.getSeferencegameuser(floatView.mContext);
                }
            }
        }
    }

    /**
     * Repeats the libao click handling: clears LIBAONEW, switches to the t background, opens
     * LIBAOURL and collapses the menu.
     */
    private static class OpenLibaoUrlListener implements View.OnClickListener {
        final EJYXFloatView floatView;

        OpenLibaoUrlListener(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void onClick(View v) {
            AppConfig.LIBAONEW = "0";
            floatView.mTvLibao
                    .setBackgroundResource(AppConfig.resourceId(floatView.mContext, "ejyx_libaot", "drawable"));
            floatView.turnToIntent(AppConfig.LIBAOURL);
            floatView.mLlFloatMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Opens TUIJIANURL and collapses the menu.
     */
    private static class OpenTuijianUrlListener implements View.OnClickListener {
        final EJYXFloatView floatView;

        OpenTuijianUrlListener(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void onClick(View v) {
            floatView.turnToIntent(AppConfig.TUIJIANURL);
            floatView.mLlFloatMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Hands teardown to FloatManager.destroyFloat.
     */
    private static class DestroyFloatListener implements View.OnClickListener {
        final EJYXFloatView floatView;

        DestroyFloatListener(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void onClick(View v) {
            FloatManager.destroyFloat();
        }
    }

    /**
     * Posts one hide message through the view's handler each time it runs.
     */
    private static class HideLogoTask extends TimerTask {
        final EJYXFloatView floatView;

        HideLogoTask(EJYXFloatView view) {
            floatView = view;
        }

        @Override
        public void run() {
            Handler handler = floatView.mHandler;
            Message message = handler.obtainMessage();
            message.what = HANDLER_TYPE_HIDE_LOGO;
            handler.sendMessage(message);
        }
    }

    /**
     * Holds the callback only weakly, so a pending message does not keep it reachable.
     */
    private static class TimeHandler extends Handler {

        private WeakReference<EJYXFloatView.Callback> callbackWeakReference;

        public TimeHandler(EJYXFloatView.Callback callback) {
            this.callbackWeakReference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // Acts only on the hide code, and only while the callback is still reachable. All
            // messages then pass to the base Handler.
            if (msg.what == HANDLER_TYPE_HIDE_LOGO && callbackWeakReference.get() != null) {
                callbackWeakReference.get().onHideLogo();
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Lets TimeHandler reach the view's hide logic through the weakly held callback.
     */
    private interface Callback {
        void onHideLogo();
    }

}
