/*
 * Phone quick-registration screen: the user types a phone number, asks for an SMS code, types the
 * code and registers. Network callbacks post results to a RegisterHandler, with 3 for code sent, 4
 * for registered and 20 for failure text. A background countdown thread posts 19 about every 900
 * ms while flag is true, and each tick rewrites the code button text. A successful registration
 * fills the global AppConfig login fields, saves the user and account, passes the login result to
 * the SDK handler and then finishes the activity. The handler and runnable hold their callbacks
 * only through weak references.
 */
package com.galrelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.CodeMsg;
import com.galrelor.model.LoginMessage;
import com.galrelor.sdk.EjSDK;
import com.galrelor.utils.Utils;

import java.lang.ref.WeakReference;

//手机快捷注册
public class EjyxPhoneRegisterFragment extends EjyxBaseFragment implements View.OnClickListener {

    private ImageView mIvback;
    private EditText mEtphone;
    private EditText mEtcode;
    Button mBtcode;
    private Button mBtrercode;
    private String phone;
    private String codeet;
    private LinearLayout mLtermsofservice;

    /**
     * Static nested class with a weak reference, so messages still queued do not keep the callback
     * (and through it the fragment) alive.
     */
    private static class RegisterHandler extends Handler {
        private WeakReference<RegisterHandlerCallback> mCallback;

        private RegisterHandler(@NonNull RegisterHandlerCallback callback) {
            this.mCallback = new WeakReference<RegisterHandlerCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the callback has been collected, messages are dropped silently.
            if (mCallback.get() == null) return;
            // These codes match the senders: 3 from getCode, 4 from getRegister, 20 from every
            // failure path and 19 from the countdown thread.
            switch (msg.what) {
                case 3:
                    CodeMsg codeMsg = (CodeMsg) msg.obj;
                    mCallback.get().onCodeSuccess(codeMsg);
                    break;
                case 4:
                    LoginMessage messagereg = (LoginMessage) msg.obj;
                    mCallback.get().onRegisterSuccess(messagereg);
                    break;
                case 20:
                    String messagew = (String) msg.obj;
                    mCallback.get().onFlagFailure(messagew);
                    break;
                case 19:
                    mCallback.get().onCodeButton();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    }

    interface RegisterHandlerCallback {
        void onCodeSuccess(CodeMsg codeMsg);

        void onRegisterSuccess(LoginMessage messagereg);

        void onFlagFailure(String message);

        void onCodeButton();

    }


    /**
     * Keeps the countdown loop running. It is set true after a code request and set false on back,
     * on destroy, or when the countdown reaches zero.
     */
    boolean flag = true;
    /**
     * Number of countdown ticks handled so far; the button shows 60 minus this value.
     */
    int countdownSeconds = 0;
    private RegisterHandler mHandler;
    private RegisterHandlerCallback mHandlerCallback;

    CodeButtonRunnable mRunnable;
    private Thread mCountdownThread;
    private CodeButtonCallback mRunnableCallback;

    /**
     * Runs on the countdown thread and calls onUpdateState, which loops until flag turns false, so
     * the thread lives as long as the countdown.
     */
    static class CodeButtonRunnable implements Runnable {

        private WeakReference<CodeButtonCallback> mCallback;

        private CodeButtonRunnable(@NonNull CodeButtonCallback callback) {
            this.mCallback = new WeakReference<CodeButtonCallback>(callback);
        }

        @Override
        public void run() {
            if (mCallback.get() != null) {
                mCallback.get().onUpdateState();
            }
        }
    }

    private interface CodeButtonCallback {
        void onUpdateState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandlerCallback = new RegisterHandlerCallback() {
            @Override
            public void onCodeSuccess(CodeMsg codeMsg) {
                // Making the button unclickable stops repeat code requests while the countdown
                // runs.
                mBtcode.setClickable(false);
                mBtcode.setText("发送60秒");
                countdownSeconds = 0;
                // A new thread starts only when none is alive; otherwise the running loop carries
                // on, and resetting countdownSeconds above restarts the count from 60.
                if (mCountdownThread == null || !mCountdownThread.isAlive()) {
                    mCountdownThread = new Thread(mRunnable);
                    mCountdownThread.start();
                }
                showMsg(codeMsg.getMsg());
            }

            @Override
            public void onRegisterSuccess(LoginMessage messagereg) {
                EJYXApi.saveUserToSd(getActivity());
                // turnToIntent ignores an empty valid URL, so the activity still finishes when no
                // page is returned.
                turnToIntent(messagereg.getValid());
                showMsg("登录成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFlagFailure(String message) {
                showMsg(message);
            }

            @Override
            public void onCodeButton() {
                // Example: the first tick finds 0, shows 60 seconds and moves to 1; the tick that
                // finds 60 re-enables the button, clears flag and sets 0, then the increment
                // leaves 1, which the next onCodeSuccess resets.
                if (60 - countdownSeconds == 0) {
                    mBtcode.setClickable(true);
                    flag = false;
                    mBtcode.setText("获取验证码");
                    countdownSeconds = 0;
                } else {
                    mBtcode.setText("发送" + (60 - countdownSeconds) + "秒");
                }
                countdownSeconds++;
            }
        };
        // A Handler built without a Looper binds to the thread running onCreate, so every callback
        // above runs on the main thread and can change views.
        mHandler = new RegisterHandler(mHandlerCallback);
        mRunnableCallback = new CodeButtonCallback() {
            @Override
            public void onUpdateState() {
                // 倒计时期间定时通知刷新按钮文字
                while (flag) {
                    mHandler.sendEmptyMessage(19);
                    try {
                        Thread.sleep(900);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mRunnable = new CodeButtonRunnable(mRunnableCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout, like every view ID here, is looked up by resource name at run time.
        View v = inflater.inflate(AppConfig.resourceId(getActivity(), "ejphoneregister", "layout"), container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here because getView() is not null until onCreateView has returned.
        initView();
    }

    private void initView() {
        mIvback = (ImageView) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_ivback", "id"));
        mIvback.setOnClickListener(this);
        mEtphone = (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_edit_phone", "id"));
        mEtcode = (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_edit_code", "id"));
        mBtcode = (Button) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_btcode", "id"));
        mBtcode.setOnClickListener(this);
        mBtrercode = (Button) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_phoneregister", "id"));
        mBtrercode.setOnClickListener(this);
        mLtermsofservice = (LinearLayout) getView().findViewById(AppConfig.resourceId(getActivity(), "termsofservice", "id"));
        mLtermsofservice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppConfig.resourceId(getActivity(), "sy_ivback", "id")) {
            // Clearing flag ends any running countdown thread after its next sleep.
            flag = false;
            getActivity().onBackPressed();
        } else if (id == AppConfig.resourceId(getActivity(), "sy_btcode", "id")) {
            phone = mEtphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showMsg("请输入手机号");
                return;
            }
            getCode(phone);
            // Set right after the request goes out and before its response arrives, so the thread
            // started in onCodeSuccess sees true and keeps looping.
            flag = true;
        } else if (id == AppConfig.resourceId(getActivity(), "sy_phoneregister", "id")) {
            phone = mEtphone.getText().toString().trim();
            codeet = mEtcode.getText().toString().trim();
            // Only the code is required here; the phone is sent as typed, with an empty password
            // and an empty visitor value.
            if (TextUtils.isEmpty(codeet)) {
                showMsg("请输入验证码");
                return;
            }
            getRegister(phone, "", codeet, "");
        } else if (id == AppConfig.resourceId(getActivity(), "termsofservice", "id")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("url", AppConfig.TERMSOFSERVICEURL);
            intent.setClass(getActivity(), EjyxUserinfoActivity.class);
            startActivity(intent);
        }
    }

    public void getCode(String phone) {
        // Results go through mHandler with sendData, so view changes happen on the handler's
        // thread and not on the request's.
        EjSDK.get().startRequestSMS(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()), phone, "1", new ApiRequestListener() {
            @Override
            public void onSuccess(Object res) {
                // A null result becomes the network-failure text; a false result becomes the
                // server's own message.
                if (res != null) {
                    CodeMsg msg = (CodeMsg) res;
                    if (msg.getResult() == true) {
                        sendData(3, res, mHandler);
                    } else {
                        sendData(20, msg.getMsg(), mHandler);
                    }
                } else {
                    sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);
                }
            }

            @Override
            public void onError(int error) {
                sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown loop so its thread ends after its current sleep.
        flag = false;
    }

    public void getRegister(final String username, String password, String code, String visitor) {
        EjSDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()), username, password, code, visitor, new ApiRequestListener() {
            @Override
            public void onSuccess(Object res) {
                if (res != null) {
                    LoginMessage message = (LoginMessage) res;
                    if (message.getResult() == true) {
                        // The global login fields are set before wrapaLoginInfo posts the result,
                        // so code reading AppConfig after that message sees this user's session.
                        AppConfig.gametoken = message.getGametoken();
                        AppConfig.time = message.getTime();
                        AppConfig.uid = message.getUid();
                        AppConfig.userName = username;
                        AppConfig.USERURL = message.getUserurl();
                        AppConfig.ORDERURL = message.getOrderurl();
                        AppConfig.LIBAOURL = message.getLibaourl();
                        AppConfig.SERVICEURL = message.getServiceurl();
                        AppConfig.TUIJIANURL = message.getTuijianurl();
                        //保存会员登陆相关参数
                        Utils.saveSeferencegameuser(getActivity(), message);
                        //回调登录结果
                        EjyxPhoneRegisterFragment.this.wrapaLoginInfo("success", message.getMsg(), username, message.getUid(),
                                message.getTime(), message.getGametoken(), AppConfig.Sessid);
                        //保存账号
                        mSeference.saveAccount(username, codeet, message.getUid());
                        // The SMS code in codeet is what gets stored alongside the username and
                        // uid, both here and in mSeference above.
                        AppConfig.saveMap(username, codeet, message.getUid());
                        // Sent last, after the session is saved and the login result posted,
                        // because handling code 4 finishes the activity.
                        sendData(4, res, mHandler);
                    } else {
                        sendData(20, message.getMsg(), mHandler);
                    }
                } else {
                    sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);
                }
            }

            @Override
            public void onError(int error) {
                // Unlike the other failure texts, this one ends with the numeric error code.
                sendData(20, "网络连接失败，请检查您的网络连接!" + error, mHandler);
            }
        });

    }


}
