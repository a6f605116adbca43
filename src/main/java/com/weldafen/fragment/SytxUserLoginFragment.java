package com.weldafen.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.weldafen.config.AppConfig;
import com.weldafen.config2.AppConfig2;
import com.weldafen.sdk.SdkApi;
import com.weldafen.utils.AppInfoUtils;
import com.weldafen.view.AutiLoginDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login screen. With an account used before it fills it in and logs in after a short wait
 * that the auto-login dialog can stop; on a first start it registers a visitor account first.
 */
public class SytxUserLoginFragment extends SytxBaseFragment implements View.OnClickListener {
    private EditText mNameEt;
    private EditText mPasswordEt;
    private View mLinear;
    private PopupWindow popupWindow;
    private AutiLoginDialog mAutodialog;
    private final Rect mRectSrc = new Rect();
    private final Handler mHandler = new LoginHandler(this);
    private volatile boolean retrying;
    private int retryCount;
    private String username = "";
    private String password = "";
    List<String> userList = new ArrayList<String>();
    List<String> passwordList = new ArrayList<String>();
    List<String> uidList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppConfig.resourceId(getActivity(), "sylogin_main", "layout"), container, false);
        mNameEt = (EditText) view.findViewById(id("sy_edit_user"));
        mPasswordEt = (EditText) view.findViewById(id("sy_edit_pwd"));
        mLinear = view.findViewById(id("linear"));
        for (String name : new String[] {"sy_login", "sy_userregister", "sy_phonerregister", "sy_forgetpassword", "sy_userlist"}) {
            view.findViewById(id(name)).setOnClickListener(this);
        }
        loadAccounts();
        initPopupWindow();
        if (userList.isEmpty()) {
            SdkApi.getInstance().register(getActivity(), AppConfig2.appId, AppConfig2.appKey,
                    AppInfoUtils.getChannel(getActivity()), "", "", "", "1", new VisitorRegisterListener(this));
        } else {
            mNameEt.setText(userList.get(0));
            mPasswordEt.setText(passwordList.get(0));
            startLogin();
        }
        return view;
    }

    private int id(String name) {
        return AppConfig.resourceId(getActivity(), name, "id");
    }

    /** The accounts used before, latest first; the file on the storage fills in a new install. */
    private void loadAccounts() {
        if (!mSeference.isExitData() && mUserinfo.hasRecord()) {
            Map users = mUserinfo.getUsers();
            for (int i = users.size() - 1; i >= 0; i--) {
                String[] account = String.valueOf(users.get("user" + i)).split(":");
                if (account.length == 3) {
                    mSeference.saveAccount(account[0], account[1], account[2]);
                }
            }
        }
        for (HashMap<String, String> account : mSeference.getContentList()) {
            userList.add(account.get("account"));
            passwordList.add(account.get("password"));
            uidList.add(account.get("uid"));
        }
    }

    private void initPopupWindow() {
        View popwindow = LayoutInflater.from(getActivity()).inflate(
                AppConfig.resourceId(getActivity(), "sypopwindow", "layout"), null);
        popwindow.setOnTouchListener(new LoginTouchListener(this));
        ListView popList = (ListView) popwindow.findViewById(id("poplist"));
        popList.setAdapter(new ArrayAdapter<String>(getActivity(),
                AppConfig.resourceId(getActivity(), "syitemcountlist", "layout"), id("TextView"), userList));
        popList.setOnItemClickListener(new AccountItemClickListener(this));
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(AppConfig.resourceId(getActivity(), "sytx_popwindow_anim_style", "style"));
    }

    /** Shows the auto-login dialog; LoginRetryTask's ticks end in the login unless it is cancelled. */
    void startLogin() {
        if (mAutodialog == null) {
            mAutodialog = new AutiLoginDialog(getActivity(),
                    AppConfig.resourceId(getActivity(), "sytx_MyDialog", "style"),
                    new AutiLoginDialog.CancelListener() {
                        @Override
                        public void onClick(View view) {
                            retrying = false;
                            mHandler.removeMessages(51);
                            mHandler.removeMessages(52);
                            mAutodialog.dismiss();
                        }
                    });
            mAutodialog.setCancelable(false);
        }
        mAutodialog.show();
        retryCount = 0;
        retrying = true;
        new Thread(new LoginRetryTask(this)).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == id("sy_login")) {
            username = mNameEt.getText().toString().trim();
            password = mPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                showMsg("账号不能为空！");
            } else if (TextUtils.isEmpty(password)) {
                showMsg("密码不为空！");
            } else {
                login(this, username, password);
            }
        } else if (id == id("sy_userregister")) {
            addFragmentToActivity(getFragmentManager(), new SytxUserRegisterFragment(), id("sycontent"));
        } else if (id == id("sy_phonerregister")) {
            addFragmentToActivity(getFragmentManager(), new SytxPhoneRegisterFragment(), id("sycontent"));
        } else if (id == id("sy_forgetpassword")) {
            handleTag(AppConfig.FPWD);
        } else if (id == id("sy_userlist")) {
            if (userList.isEmpty()) {
                showMsg("亲,快点登陆吧!");
            } else {
                mHandler.sendEmptyMessage(14);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        retrying = false;
    }

    static void login(SytxUserLoginFragment f, String username, String password) {
        SdkApi.getInstance().login(f.getActivity(), AppConfig2.appId, AppConfig2.appKey,
                AppInfoUtils.getChannel(f.getActivity()), username, password, new LoginListener(f, username, password));
    }

    static EditText getUsernameEdit(SytxUserLoginFragment f) {
        return f.mNameEt;
    }

    static EditText getPasswordEdit(SytxUserLoginFragment f) {
        return f.mPasswordEt;
    }

    static PopupWindow getPopupWindow(SytxUserLoginFragment f) {
        return f.popupWindow;
    }

    static Handler getHandler(SytxUserLoginFragment f) {
        return f.mHandler;
    }

    static Dialog getDialog(SytxUserLoginFragment f) {
        return f.mAutodialog;
    }

    static int getRetryCount(SytxUserLoginFragment f) {
        return f.retryCount;
    }

    static void setRetryCount(SytxUserLoginFragment f, int count) {
        f.retryCount = count;
    }

    static boolean isRetrying(SytxUserLoginFragment f) {
        return f.retrying;
    }

    static void setRetrying(SytxUserLoginFragment f, boolean retrying) {
        f.retrying = retrying;
    }

    static String getUsername(SytxUserLoginFragment f) {
        return f.username;
    }

    static void setUsername(SytxUserLoginFragment f, String username) {
        f.username = username;
    }

    static String getPassword(SytxUserLoginFragment f) {
        return f.password;
    }

    static void setPassword(SytxUserLoginFragment f, String password) {
        f.password = password;
    }

    static Rect getPopupRect(SytxUserLoginFragment f) {
        return f.mRectSrc;
    }

    static View getPopupParent(SytxUserLoginFragment f) {
        return f.mLinear;
    }
}
