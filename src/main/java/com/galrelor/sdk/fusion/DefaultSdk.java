/*
 * The built-in SDK path, a singleton that FusionSdk calls whenever no channel SDK class could be
 * loaded. login opens EjyxLoginActivity, pay hands the order to PayDataRequest, and logout goes
 * through AccountUtil. exit shows a confirm dialog that may log out first and then reports to an
 * ExitListener. onResume and onPause show and hide the floating view, and most other lifecycle
 * hooks do nothing.
 */
package com.galrelor.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrelor.activity.EjyxLoginActivity;
import com.galrelor.common.ApiListenerInfo;
import com.galrelor.common.ExitListener;
import com.galrelor.common.InitListener;
import com.galrelor.config.AppConfig;
import com.galrelor.listener.AccountListener;
import com.galrelor.model.PaymentInfo;
import com.galrelor.push.PushService;
import com.galrelor.sdk.InitData;
import com.galrelor.sdk.PayDataRequest;
import com.galrelor.utils.AccountUtil;
import com.galrelor.utils.FloatManager;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.Utils;
import com.galrelor.view.Exitdialog;

public class DefaultSdk extends BaseSdk {

    /**
     * Replaced by each exit call; the click handler dismisses through this field rather than a
     * local, so it closes whichever dialog was created last.
     */
    private Exitdialog mExitdialog;

    /**
     * The JVM initializes this holder class, and so builds INSTANCE, once, on the first
     * getInstance call, with no explicit locking.
     */
    private static class DefaultSdkHolder{
        private static final DefaultSdk INSTANCE=new DefaultSdk();
    }

    private DefaultSdk() {
    }
    public static DefaultSdk getInstance(){
        return DefaultSdkHolder.INSTANCE;
    }

    @Override
    public void init(Context context, InitListener initListener) {
        // Always true on this path; it is passed to InitData together with the channel from
        // Utils.getAgent.
        boolean mDoFusion = true;
        // 默认渠道号
        String channel = Utils.getAgent(context);
        // 初始化数据加载
        new InitData(context, channel, mDoFusion, initListener);
    }

    /**
     * Takes no result listener; it only starts the login screen on top of the given activity.
     */
    public void login(Activity activity) {
        activity.startActivity(new Intent(activity, EjyxLoginActivity.class));
    }

    @Override
    public void uploadRoleInfo(Context context, String roleType, String roleId,
                               String roleName, String roleLevel,
                               String serverId, String serverName, String vipLevel,
                               String balance, String partyName, String createTime,
                               String levelUpTime) {
    }

    /**
     * Called only for its side effect; the value returned by getInstatnce is not kept.
     */
    public void pay(Activity activity, PaymentInfo payInfo, ApiListenerInfo apiListener) {
        PayDataRequest.getInstatnce(activity, payInfo, apiListener);

    }

    @Override
    public void logout(Activity activity) {
        // A successful logout is not reported anywhere, and a failure is only logged under the
        // "ejsdk" tag.
        AccountUtil.logout(activity, new AccountListener() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String result) {
                LogUtil.i("ejsdk",result);
            }
        });
    }

    /**
     * Only the dialog_exit and dialog_cancel views react, and clicks on any other id do nothing.
     * Exit while logged in waits for AccountUtil.logout and forwards its result. Exit while logged
     * out reports "exit succ" at once. Cancel reports fail("exit cancel").
     */
    public void exit(final Activity activity, boolean isLogin, final ExitListener listener) {
        mExitdialog = new Exitdialog(activity,
                AppConfig.resourceId(activity, "ejyx_MyDialog", "style"), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getId() == AppConfig.resourceId(activity, "dialog_exit",
                                "id")) {
                            if (isLogin) {
                                AccountUtil.logout(activity, new AccountListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (listener != null) {
                                            listener.ExitSuccess(result);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String result) {
                                        if (listener != null) {
                                            listener.fail(result);
                                        }
                                    }
                                });
                            } else {
                                if (listener != null) {

                                    listener.ExitSuccess("exit succ");
                                }

                            }

                            // Runs right after the logout request is started, so the dialog closes
                            // before the logout callback reaches the listener.
                            mExitdialog.dismiss();
                        } else if (v.getId() == AppConfig.resourceId(activity,
                                "dialog_cancel", "id")) {
                            if (listener != null) {
                                listener.fail("exit cancel");
                            }

                            mExitdialog.dismiss();
                        }


                    }
                });
        mExitdialog.show();
    }


    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // A one-shot flag: PushService is started on the first resume after the flag is set, and
        // clearing it stops later resumes from starting it again. showFloat still runs on every
        // resume and pairs with hideFloat in onPause.
        if (AppConfig.showfloat == true) {
            Intent intent = new Intent(activity, PushService.class);
            activity.startService(intent);
            AppConfig.showfloat = false;
        }
        FloatManager.showFloat(activity);
    }

    @Override
    public void onPause(Activity activity) {
        FloatManager.hideFloat();
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
