/*
 * Provides the account-and-password registration screen: it reads and trims the two inputs,
 * rejects empty ones, and hands them to EjSDK.get().startRegister along with the app id, key and
 * channel. The request listener records the returned session and account data, then forwards an
 * outcome code and payload through sendData to a RegisterHandler. That handler dispatches to the
 * RegisterCallback built in onCreate. On code 4 the callback saves the user, moves on and closes
 * the host activity; on code 20 it shows the error text. onCreate has to run before any click so
 * that mHandler exists when the listener fires.
 */
package com.galrelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.LoginMessage;
import com.galrelor.model.Msg;
import com.galrelor.sdk.EjSDK;
import com.galrelor.utils.Utils;

import java.lang.ref.WeakReference;

public class EjyxUserRegisterFragment extends EjyxBaseFragment implements View.OnClickListener {

    private EditText mEtpwd;
    private EditText mEtusername;
    private Button mBtregister;
    private ImageView mIback;
    private TextView mTphonetv;
    /**
     * Hold the last trimmed input from the register button; they are filled only after a click.
     */
    private String user;
    private String password;
    private LinearLayout mLtermsofservice;
    private RegisterHandler mHandler;
    /**
     * Kept as a strong field because RegisterHandler holds the callback only weakly; without this
     * reference the callback could be collected and results would be dropped without notice.
     */
    private RegisterCallback mRegisterCallback;

    /**
     * Routes result messages by their what code: 3 carries a Msg, 4 a LoginMessage from a
     * successful registration, and 20 an error string; other codes are ignored. It is built with
     * no Looper argument, so it is bound to the thread that constructs it, which is the thread
     * running the fragment's onCreate.
     */
    private static class RegisterHandler extends Handler {
        private WeakReference<RegisterCallback> mCallbackRef;

        private RegisterHandler(RegisterCallback callback) {
            mCallbackRef = new WeakReference<RegisterCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the callback has been collected are passed on to the base
            // handler without being dispatched.
            if (mCallbackRef.get() != null) {
                switch (msg.what) {
                    case 3:
                        mCallbackRef.get().onSuccess((Msg) (msg.obj));
                        break;
                    case 20:
                        mCallbackRef.get().onFail((String)(msg.obj));
                        break;
                    case 4:
                        mCallbackRef.get().onRegisterSuccess((LoginMessage)(msg.obj));
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    private interface RegisterCallback {
        void onSuccess(Msg msg);
        void onFail(String msg);
        void onRegisterSuccess(LoginMessage message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRegisterCallback = new RegisterCallback() {
            @Override
            public void onSuccess(Msg msg) {
                showMsg(msg.getMsg());
            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }

            @Override
            public void onRegisterSuccess(LoginMessage message) {
                // The listener copied the LoginMessage fields into AppConfig before sending code
                // 4, so saving here runs after the new session and account are recorded.
                EJYXApi.saveUserToSd(getActivity());
                showMsg("登录成功");
                turnToIntent(message.getValid());
                // getActivity() returns null once the fragment is detached, which can happen
                // before a queued message is handled.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        };
        // Must follow the callback assignment, since the handler captures the reference when it is
        // constructed.
        mHandler = new RegisterHandler(mRegisterCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout and every view id in this class are looked up by name through
        // AppConfig.resourceId at runtime.
        View v = inflater.inflate(
                AppConfig.resourceId(getActivity(), "ejuserregiseter", "layout"),
                container, false);
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // beneath it in the shared container.
        v.setClickable(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because initView needs getView(), which is only non-null after onCreateView
        // has returned the inflated layout.
        initView();
    }

    private void initView() {
        mEtpwd = (EditText) getView().findViewById(
                AppConfig.resourceId(getActivity(), "sy_edit_rgpwd", "id"));
        mEtusername = (EditText) getView().findViewById(
                AppConfig.resourceId(getActivity(), "sy_editrg_user", "id"));
        mBtregister = (Button) getView().findViewById(
                AppConfig.resourceId(getActivity(), "sy_userregiseter_bt", "id"));
        mBtregister.setOnClickListener(this);
        mIback = (ImageView) getView().findViewById(
                AppConfig.resourceId(getActivity(), "sy_ivback", "id"));
        mIback.setOnClickListener(this);
        mTphonetv = (TextView) getView().findViewById(
                AppConfig.resourceId(getActivity(), "sy_phonetv", "id"));
        mTphonetv.setOnClickListener(this);
        mLtermsofservice = (LinearLayout) getView().findViewById(
                AppConfig.resourceId(getActivity(), "termsofservice", "id"));
        mLtermsofservice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch resolves a view id by name again and compares it with the clicked view's id;
        // the first match wins.
        if (v.getId() == AppConfig.resourceId(getActivity(),
                "sy_userregiseter_bt", "id")) {

            user = mEtusername.getText().toString().trim();
            password = mEtpwd.getText().toString().trim();
            // Whitespace-only input counts as empty because of the trim; each check shows its
            // prompt and returns before any request is sent.
            if (TextUtils.isEmpty(user)) {
                showMsg("请输入账号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showMsg("请输入密码");
                return;
            }

            // Plain account registration sends empty strings for the verification code and visitor
            // fields.
            getRegister(user, password, "", "");

        } else if (v.getId() == AppConfig.resourceId(getActivity(), "sy_ivback",
                "id")) {
            getActivity().onBackPressed();
        } else if (v.getId() == AppConfig.resourceId(getActivity(),
                "sy_phonetv", "id")) {
            EjyxPhoneRegisterFragment registerFragment = new EjyxPhoneRegisterFragment();
            // Adds the phone registration screen into the container whose id is resolved from the
            // name sycontent.
            addFragmentToActivity(getFragmentManager(), registerFragment,
                    AppConfig.resourceId(getActivity(), "sycontent", "id"));
        } else if (v.getId() == AppConfig.resourceId(getActivity(),
                "termsofservice", "id")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The terms page address travels to EjyxUserinfoActivity in the url extra.
            intent.putExtra("url", AppConfig.TERMSOFSERVICEURL);
            intent.setClass(getActivity(), EjyxUserinfoActivity.class);
            startActivity(intent);
        }
    }

    public void getRegister(final String username, final String password,
                            String verifycode, String visitor) {

        EjSDK.get().startRegister(
                getActivity(), // getActivity()上下文
                AppConfig.appId, // 游戏id
                AppConfig.appKey, // 密钥
                Utils.getAgent(getActivity()), // 渠道号
                username, // 用户名
                password, // 密码
                verifycode, // 验证码
                visitor, // 游客
                new ApiRequestListener() {

                    @Override
                    public void onSuccess(Object obj) {
                        // A null result is reported under code 20 with the same network failure
                        // text that onError uses.
                        if (obj != null) {

                            LoginMessage msg = (LoginMessage) obj;
                            // When getResult() is false the server answered but refused, and its
                            // own message text is shown through code 20.
                            if (msg.getResult()) {
                                // Session values are written to shared static AppConfig fields
                                // before sendData(4), so the handler's callback runs only after
                                // they are set.
                                AppConfig.gametoken = msg.getGametoken();
                                AppConfig.time = msg.getTime();
                                AppConfig.uid = msg.getUid();
                                AppConfig.userName = username;

                                AppConfig.USERURL = msg.getUserurl();
                                AppConfig.ORDERURL = msg.getOrderurl();
                                AppConfig.LIBAOURL = msg.getLibaourl();
                                AppConfig.SERVICEURL = msg.getServiceurl();
                                AppConfig.TUIJIANURL = msg.getTuijianurl();
                                // 保存用户
                                Utils.saveSeferencegameuser(getActivity(), msg);
                                wrapaLoginInfo("success", msg.getMsg(), username,
                                        msg.getUid(), msg.getTime(),
                                        msg.getGametoken(), AppConfig.Sessid);
                                // The account is stored twice, in mSeference and in AppConfig's
                                // map, both times with the uid returned by the server.
                                mSeference.saveAccount(username, password,
                                        msg.getUid());
                                AppConfig.saveMap(username, password, msg.getUid());
                                sendData(4, obj, mHandler);

                            } else {
                                sendData(20, msg.getMsg(), mHandler);
                            }

                        } else {
                            sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);
                        }
                    }

                    @Override
                    public void onError(int it) {
                        // The listener's integer is appended to the text, so an error code of 404
                        // shows the message followed by 404.
                        sendData(20, "网络连接失败，请检查您的网络连接!" + it, mHandler);
                    }
                });
    }
}
