/*
 * Screen for creating an account with a username and password. The layout and every view id are
 * looked up by name through AppConfig.resourceId. onClick compares the clicked id against those
 * same lookups to choose between register, back, phone registration and the terms page. A register
 * tap checks the fields and sends the request through SySDK with an inline listener. That listener
 * fills the static AppConfig session fields and stores the account, then posts code 4 or 20 to the
 * fragment's handler. The handler shows the result and closes the activity on success.
 */
package com.weldafen.fragment;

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

import com.weldafen.activity.SytxUserinfoActivity;
import com.weldafen.common.SYTXApi;
import com.weldafen.config.AppConfig;
import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.LoginMessage;
import com.weldafen.model.Msg;
import com.weldafen.sdk.SySDK;
import com.weldafen.utils.AppInfoUtils;

public class SytxUserRegisterFragment extends SytxBaseFragment implements View.OnClickListener {
    private LinearLayout mLtermsofservice;
    private EditText mEtpwd;
    private EditText mEtusername;
    private Button mBtregister;
    private ImageView mIback;
    private TextView mTphonetv;
    /**
     * Hold the last trimmed values read on a register tap.
     */
    private String user;
    private String password;
    private ApiAsyncTask mRegisterTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is resolved by name at runtime rather than through a generated constant.
        View view = inflater.inflate(AppConfig.resourceId(getActivity(), "syuserregiseter", "layout"), container, false);
        // A clickable root consumes touches, so taps on empty areas do not fall through to views
        // behind this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after onCreateView, because getView() is only non-null once
        // the view exists.
        initView();
    }

    private void initView() {
        mEtpwd = (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_edit_rgpwd", "id"));
        mEtusername = (EditText) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_editrg_user", "id"));
        mBtregister = (Button) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_userregiseter_bt", "id"));
        mBtregister.setOnClickListener(this);
        mIback = (ImageView) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_ivback", "id"));
        mIback.setOnClickListener(this);
        mTphonetv = (TextView) getView().findViewById(AppConfig.resourceId(getActivity(), "sy_phonetv", "id"));
        mTphonetv.setOnClickListener(this);
        mLtermsofservice = (LinearLayout) getView().findViewById(AppConfig.resourceId(getActivity(), "termsofservice", "id"));
        mLtermsofservice.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared in order; the first match wins.
        int id = v.getId();
        if (id == AppConfig.resourceId(getActivity(), "sy_userregiseter_bt", "id")) {
            user = mEtusername.getText().toString().trim();
            password = mEtpwd.getText().toString().trim();
            // The username is checked before the password, so only the first empty field is
            // reported, with an empty text.
            if (TextUtils.isEmpty(user)) {
                showMsg("");
            } else if (TextUtils.isEmpty(password)) {
                showMsg("");
            } else {
                // The verification code and visitor arguments are empty for plain account
                // registration.
                getRegister(user, password, "", "");
            }
        } else if (id == AppConfig.resourceId(getActivity(), "sy_ivback", "id")) {
            getActivity().onBackPressed();
        } else if (id == AppConfig.resourceId(getActivity(), "sy_phonetv", "id")) {
            // Phone registration is placed in the sycontent container through the base class's
            // addFragmentToActivity.
            SytxPhoneRegisterFragment mSyPhoneRegisterFragment = new SytxPhoneRegisterFragment();
            addFragmentToActivity(getFragmentManager(), mSyPhoneRegisterFragment, AppConfig.resourceId(getActivity(), "sycontent", "id"));
        } else if (id == AppConfig.resourceId(getActivity(), "termsofservice", "id")) {
            Intent intent = new Intent();
            // SINGLE_TOP reuses the terms screen if it is already on top instead of stacking a
            // second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("url", AppConfig.TERMSOFSERVICEURL);
            intent.setClass(getActivity(), SytxUserinfoActivity.class);
            startActivity(intent);
        }
    }


    public void getRegister(final String username, final String password, String verifycode, String visitor) {
        // The listener captures username and password as final parameters. The values stored are
        // therefore the ones sent, even if the fields change before the reply.
        mRegisterTask = SySDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey, AppInfoUtils.getChannel(getActivity()), username, password, verifycode, visitor, new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    LoginMessage result = (LoginMessage) obj;
                    if (result.getResult()) {
                        // On a true result the static AppConfig session fields and service URLs
                        // are replaced before the account is saved and code 4 is posted.
                        AppConfig.gametoken = result.getGametoken();
                        AppConfig.time = result.getTime();
                        AppConfig.uid = result.getUid();
                        AppConfig.userName = username;
                        AppConfig.USERURL = result.getUserurl();
                        AppConfig.ORDERURL = result.getOrderurl();
                        AppConfig.LIBAOURL = result.getLibaourl();
                        AppConfig.SERVICEURL = result.getServiceurl();
                        AppConfig.TUIJIANURL = result.getTuijianurl();
                        // Reports a successful login with the session id already held in
                        // AppConfig.Sessid.
                        wrapaLoginInfo("success", result.getMsg(), username, result.getUid(), result.getTime(), result.getGametoken(), AppConfig.Sessid);
                        mSeference.saveAccount(username, password, result.getUid());
                        AppConfig.saveMap(username, password, result.getUid());
                        sendData(4, obj, handler);
                    } else {
                        sendData(20, result.getMsg(), handler);
                    }
                } else {
                    sendData(20, "", handler);
                }


            }

            @Override
            public void onError(int statusCode) {
                // The status is shown as text; a status of 500 displays "500".
                sendData(20, "" + statusCode, handler);
            }
        });
    }

    // 4: registered and logged in, 3: result message, 20: plain text message
    private Handler handler = new Handler() {
        // The handler is built with the no-argument constructor when the fragment is created, so
        // it runs on that thread's looper.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    LoginMessage obj = (LoginMessage) msg.obj;
                    // saveUserToSd runs before the activity null check.
                    SYTXApi.saveUserToSd(getActivity());
                    showMsg("");
                    // Finishing only while attached avoids calling finish on a null activity after
                    // detach.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case 3:
                    Msg result = (Msg) msg.obj;
                    showMsg(result.getMsg());
                    break;
                case 20:
                    String objmsg = (String) msg.obj;
                    showMsg(objmsg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static accessor through which RegisterListener and other classes in this package reach the
     * private handler.
     */
    static Handler getHandler(SytxUserRegisterFragment f) {
        return f.handler;
    }
}
