/*
 * Drives an account login screen that can log in automatically. When the view is created it
 * restores the last account from preferences or from a user-info file. If neither yields an
 * account, it registers a new one through EjSDK, and a successful registration also fills the
 * fields. Each restore path, and each successful registration, calls showAutoDialog, which after a
 * delay logs in with whatever the two text fields hold. SDK callbacks post coded messages to
 * LoginHandler, which turns them into LoginCallback calls on the thread it was created on. A popup
 * under the account field lists saved accounts from three index-aligned lists, and a successful
 * login writes session data into AppConfig statics, saves the account and finishes the host
 * activity.
 */
package com.galrelor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.LoginMessage;
import com.galrelor.sdk.EjSDK;
import com.galrelor.utils.Utils;
import com.galrelor.view.AutiLoginDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 登录Fragment.
 */
public class EjyxUserLoginFragment extends EjyxBaseFragment implements View.OnClickListener {

    private TextView mForgetpassword;

    private EditText mNameEt;

    private EditText mPasswordEt;

    private ImageView mIuserlist;


    private Button mBlogin;

    private Button mBphoneregister;


    private Button mBuserregister;

    private LinearLayout mLinearUl;

    // 获取用户名和密码
    private String username = "", pwd;

    /**
     * Built in initPopupWindow, which onCreateView calls after initView, so code in initView that
     * touches it must run later, as the posted width update does.
     */
    private PopupWindow popupWindow;

    // 自动登录等待框;
    private AutiLoginDialog mAutodialog;

    /**
     * Message code for the delayed auto-login; it differs from the other codes the handler
     * switches on (20, 4, 5, 14).
     */
    private static final int FLAG_AUTO_LOGIN_HTTP = 52;

    // 自动登录消息延迟时间
    private static final int AUTO_LOGIN_DELAY = 2000;

    /**
     * 弹出其他账号列表前的延迟时间
     */
    private static final int POPUP_WINDOWS_DELAY = 5;

    /**
     * 源vIew的rect
     */
    private Rect mRectSrc = new Rect();

    /**
     * Account names shown in the popup list and the adapter's backing list; morePwdList and
     * moreUidList hold the password and uid for the same index, so all three must be filled and
     * cleared together.
     */
    List<String> moreCountList = new ArrayList<>();

    List<String> morePwdList = new ArrayList<>();
    List<String> moreUidList = new ArrayList<>();

    /**
     * Account maps read from preferences by insertDataFromSerference; each map is read for its
     * "account", "password" and "uid" keys.
     */
    List<HashMap<String, String>> contentList = new ArrayList<>();


    /**
     * Kept as a field so it stays strongly reachable; LoginHandler holds it only weakly and drops
     * every message once it is collected.
     */
    private LoginCallback mLoginCallback;
    private LoginHandler mHandler;

    /**
     * Builds the callback and handler before any view exists; initView may already start a
     * registration whose reply is delivered through mHandler, so the handler must exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 处理子线程回调
        mLoginCallback = new LoginCallback() {

            @Override
            public void onFail(String info) {
                // The dialog is created only by showAutoDialog, so it can still be null when a
                // failure comes first, e.g. a failed first registration.
                if (mAutodialog != null) {
                    mAutodialog.dismiss();
                }
                showMsg(info);
            }

            @Override
            public void onRegisterSuccess(LoginMessage result) {
                // The delayed auto-login reads the credentials back from these fields, not from
                // result.
                mNameEt.setText(result.getUname());
                mPasswordEt.setText(result.getPwd());
                // A registration reply can arrive after the fragment has left its activity, and
                // the dialog is built from that activity.
                if (getActivity() != null) {
                    showAutoDialog();
                }
            }

            @Override
            public void onAutoLoginHttp() {
                // Runs when the delayed message fires, so any edit made to the fields during the
                // delay is what gets sent.
                username = mNameEt.getText().toString().trim();
                pwd = mPasswordEt.getText().toString().trim();
                login(username, pwd);
            }

            @Override
            public void onLoginSuccess(LoginMessage result) {
                if (mAutodialog != null) {
                    mAutodialog.dismiss();
                }
                showMsg("登录成功");
                turnToIntent(result.getValid());

                Activity parent = getActivity();
                if (parent != null) {
                    parent.finish();
                }

            }

            @Override
            public void onShowPopWindow() {
                // Places the popup's top-left at the account field's bottom-left corner: for a
                // field spanning left 40 to right 440 and top 100 to bottom 180, x = 240 - 200 =
                // 40 and y = 140 + 40 = 180.
                mNameEt.getGlobalVisibleRect(mRectSrc);
                int x = (mRectSrc.centerX() - mRectSrc.width() / 2);
                int y = (mRectSrc.centerY() + mRectSrc.height() / 2);
                // mLinearUl only gives the window to show in; the position comes from x and y.
                popupWindow.showAtLocation(mLinearUl, Gravity.NO_GRAVITY, x, y);
            }
        };
        mHandler = new LoginHandler(mLoginCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppConfig.resourceId(getActivity(), "ejlogin_main", "layout"), container, false);
        // Makes the root consume clicks so taps on empty space do not fall through to views
        // underneath in the same container.
        view.setClickable(true);
        initView(view);
        initPopupWindow();
        return view;
    }

    private void initView(View view) {

        mNameEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "sy_edit_user", "id"));
        // Posted so it runs after layout, when the field has a size; by then initPopupWindow has
        // created popupWindow, which gets the field's visible width.
        mNameEt.post(new Runnable() {

            @Override
            public void run() {
                mNameEt.getGlobalVisibleRect(mRectSrc);
                popupWindow.setWidth(mRectSrc.width());
            }
        });
        mPasswordEt = (EditText) view.findViewById(AppConfig.resourceId(getActivity(), "sy_edit_pwd", "id"));
        mForgetpassword = (TextView) view.findViewById(AppConfig.resourceId(getActivity(), "sy_forgetpassword", "id"));
        mForgetpassword.setOnClickListener(this);
        mBlogin = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "sy_login", "id"));
        mBlogin.setOnClickListener(this);

        mBphoneregister = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "sy_phonerregister", "id"));
        mBphoneregister.setOnClickListener(this);
        mBuserregister = (Button) view.findViewById(AppConfig.resourceId(getActivity(), "sy_userregister", "id"));
        mBuserregister.setOnClickListener(this);
        mIuserlist = (ImageView) view.findViewById(AppConfig.resourceId(getActivity(), "sy_userlist", "id"));
        mIuserlist.setOnClickListener(this);

        mLinearUl = (LinearLayout) view.findViewById(AppConfig.resourceId(getActivity(), "linear", "id"));
        // 从偏好设置中读取上次登录的账号
        if (mSeference.isExitData()) {
            // The first saved slot ("account_1", "password_1", "uid_1") is the account logged in
            // automatically.
            String name = mSeference.getPreferenceData("ejyx_account_file_name", "account_1");
            String password = mSeference.getContentPW("password_1");
            String uid = mSeference.getPreferenceData("ejyx_account_file_name", "uid_1");
            mNameEt.setText(name);
            mPasswordEt.setText(password);
            AppConfig.saveMap(name, password, uid);
            showAutoDialog();

        } else {
            // Falls back to the user-info file when preferences hold nothing; insertDataFromFile
            // also copies the file's valid entries into preferences.
            if (mUserinfo.isFile()) {
                insertDataFromFile();
                try {
                    // Takes the first valid entry; if there is none, get(0) throws, the exception
                    // is caught, and execution falls through to the registration below.
                    String uName = moreCountList.get(0);
                    String passWord = morePwdList.get(0);
                    String uid = moreUidList.get(0);
                    mNameEt.setText(uName);
                    mPasswordEt.setText(passWord);
                    AppConfig.saveMap(uName, passWord, uid);
                    showAutoDialog();
                    // Returning skips the registration, so an account found in the file is not
                    // followed by a new one.
                    return;
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            // Reached when no account was found: registers with empty name, password and code and
            // registerType "1"; on success, message 4 fills the fields and starts auto-login.
            String uname = "";
            String pwd = "";
            String ucode = "";
            String registerType = "1";
            getRegister(uname, pwd, ucode, registerType);
        }
    }

    /**
     * Sends the credentials through EjSDK; the listener posts code 5 with the LoginMessage on
     * success and code 20 with a text on any failure, which LoginHandler turns into onLoginSuccess
     * or onFail.
     */
    private void login(final String uname, final String pwd) {

        EjSDK.get().startLogon(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()),
                uname, pwd, new ApiRequestListener() {

                    @Override
                    public void onSuccess(Object response) {

                        if (response != null) {
                            LoginMessage result = (LoginMessage) response;

                            // A non-null reply can still be a refusal; getResult decides, and a
                            // refusal shows the server's message via code 20.
                            if (result.getResult()) {
                                // These statics are written only on a successful reply, so a
                                // failed attempt leaves the previous values in place.
                                AppConfig.gametoken = result.getGametoken();
                                AppConfig.time = result.getTime();
                                AppConfig.uid = result.getUid();
                                AppConfig.userName = uname;

                                AppConfig.USERURL = result.getUserurl();
                                AppConfig.ORDERURL = result.getOrderurl();
                                AppConfig.LIBAOURL = result.getLibaourl();
                                AppConfig.SERVICEURL = result.getServiceurl();
                                AppConfig.TUIJIANURL = result.getTuijianurl();

                                // 保存账号密码到Seference文件中
                                mSeference.saveAccount(uname, pwd, result.getUid());
                                // 保存账号密码到Map键值中
                                AppConfig.saveMap(uname, pwd, result.getUid());
                                // 保存游戏用户信息到Seference文件中
                                Utils.saveSeferencegameuser(getActivity(), result);
                                // 保存所有的账号密码到File文件中
                                EJYXApi.saveUserToSd(getActivity());

                                // 封装登入日志
                                String status = "success";
                                // The success log record takes its username from the typed name
                                // passed in, not from the reply.
                                String info = result.getMsg();
                                String username = uname;
                                String uid = result.getUid();
                                String time = result.getTime();
                                String gametoken = result.getGametoken();
                                String sessid = AppConfig.Sessid;
                                wrapaLoginInfo(status, info, username, uid, time, gametoken, sessid);
                                // Sent only after every save above has run, so finishing the
                                // activity in onLoginSuccess comes after the account is stored.
                                sendData(5, result, mHandler);

                            } else {
                                sendData(20, result.getMsg(), mHandler);
                            }
                        } else {
                            // A null reply is logged as a failure with all fields empty and
                            // reported as a network failure.
                            String status = "fail";
                            String info = "";
                            String username = "";
                            String uid = "";
                            String time = "";
                            String gametoken = "";
                            String sessid = "";
                            wrapaLoginInfo(status, info, username, uid, time, gametoken, sessid);
                            sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);
                        }
                    }

                    @Override
                    public void onError(int retCode) {

                        // The SDK's return code is appended to the text, e.g. code 404 shows the
                        // message followed by 404.
                        sendData(20, "网络连接失败，请检查您的网络连接!" + retCode, mHandler);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Ids are resolved by resource name at run time through AppConfig.resourceId, so each
        // branch compares against the id looked up for that name.
        if (v.getId() == AppConfig.resourceId(getActivity(), "sy_login", "id")) {
            username = mNameEt.getText().toString().trim();
            pwd = mPasswordEt.getText().toString().trim();

            // The account is checked before the password, so with both empty only the account
            // message is shown.
            if (TextUtils.isEmpty(username)) {
                showMsg("账号不能为空！");
                return;
            }

            if (TextUtils.isEmpty(pwd)) {
                showMsg("密码不为空！");
                return;

            }
            // Manual login calls login directly, with no auto-login delay.
            login(username, pwd);

        } else if (v.getId() == AppConfig.resourceId(getActivity(), "sy_userregister", "id")) {
            EjyxUserRegisterFragment regester = new EjyxUserRegisterFragment();
            addFragmentToActivity(getFragmentManager(), regester,
                    AppConfig.resourceId(getActivity(), "sycontent", "id"));

        } else if (v.getId() == AppConfig.resourceId(getActivity(), "sy_phonerregister", "id")) {
            EjyxPhoneRegisterFragment phoneregister = new EjyxPhoneRegisterFragment();
            addFragmentToActivity(getFragmentManager(), phoneregister,
                    AppConfig.resourceId(getActivity(), "sycontent", "id"));
        } else if (v.getId() == AppConfig.resourceId(getActivity(), "sy_forgetpassword", "id")) {
            // 忘记密码：打开用户信息页加载找回密码地址
            Intent intent = new Intent();
            // SINGLE_TOP reuses an EjyxUserinfoActivity already at the top of the task instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("url", AppConfig.FPWD);
            intent.setClass(getActivity(), EjyxUserinfoActivity.class);
            startActivity(intent);

        } else if (v.getId() == (AppConfig.resourceId(getActivity(), "sy_userlist", "id"))) {

            // Opens the popup only when some source of saved accounts exists, the same two sources
            // initPopupWindow reads from.
            if (mSeference.isExitData() || mUserinfo.isFile()) {

                // Posts code 14 with a 5 ms delay; LoginHandler then calls onShowPopWindow, which
                // measures the field and places the popup.
                mHandler.sendEmptyMessageDelayed(14, POPUP_WINDOWS_DELAY);

            } else {
                showMsg("亲,快点登陆吧!");
            }
        }

    }

    /**
     * 从文件读取账号列表，并同步保存到Seference中
     */

    private void insertDataFromFile() {
        // Clears all three lists first so a second call does not duplicate entries; the adapter
        // shares moreCountList, so what the popup shows changes too.
        moreCountList.clear();
        morePwdList.clear();
        moreUidList.clear();
        // Entries are looked up by key "user0" up to "user" + (size - 1); a missing key yields
        // null, which is treated as an invalid entry.
        Map userMap = mUserinfo.userMap();
        String countuid, countname, countpwd;
        for (int i = 0; i < userMap.size(); i++) {
            countuid = (String) userMap.get("user" + i);
            // A valid entry has exactly three colon-separated parts, name:password:uid;
            // "alice:secret:1001" gives alice, secret and 1001, while "alice:secret:" splits into
            // two parts because trailing empty strings are dropped, so it is skipped.
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countname = (countuid == null ? "empty" : countuid).split(":")[0];
            } else {
                countname = "empty";
            }
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countpwd = (countuid == null ? "empty" : countuid).split(":")[1];
            } else {
                countpwd = "empty";
            }
            // countuid is reassigned here from the raw entry to its uid part, so this check must
            // stay after the name and password checks that still need the raw string.
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countuid = (countuid == null ? "empty" : countuid).split(":")[2];
            } else {
                countuid = "empty";
            }
            // An entry is kept only if no part equals "empty", so a real name, password or uid
            // spelled "empty" is dropped as well.
            if (!(countuid.equals("empty") || countname.equals("empty") || countpwd
                    .equals("empty"))) {
                moreCountList.add(countname);
                morePwdList.add(countpwd);
                moreUidList.add(countuid);
            }
        }
        // A second pass over the same keys saves each valid entry to preferences, walking from the
        // highest index down, so user0 is saved last.
        for (int i = userMap.size() - 1; i >= 0; i--) {
            countuid = (String) userMap.get("user" + i);
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countname = (countuid == null ? "empty" : countuid).split(":")[0];
            } else {
                countname = "empty";
            }
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countpwd = (countuid == null ? "empty" : countuid).split(":")[1];
            } else {
                countpwd = "empty";
            }
            if ((countuid == null ? "empty" : countuid).split(":").length == 3) {
                countuid = (countuid == null ? "empty" : countuid).split(":")[2];
            } else {
                countuid = "empty";
            }
            if (!(countuid.equals("empty") || countname.equals("empty") || countpwd
                    .equals("empty"))) {
                mSeference.saveAccount(countname, countpwd, countuid);
            }
        }

    }

    /**
     * 从seference中取数据
     *
     * @return
     */
    public boolean insertDataFromSerference() {
        // Replaces the lists with the preference accounts; on a null list it returns false and
        // leaves them empty.
        moreCountList.clear();
        morePwdList.clear();
        moreUidList.clear();
        contentList = mSeference.getContentList();
        if (contentList == null) {
            return false;
        }
        // More account
        for (int i = 0; i < contentList.size(); i++) {
            // Each map supplies its "account", "password" and "uid" values at the same index in
            // the three lists; a missing key adds null at that index.
            moreCountList.add(contentList.get(i).get("account"));
            morePwdList.add(contentList.get(i).get("password"));
            moreUidList.add(contentList.get(i).get("uid"));
        }
        return true;
    }

    /**
     * 初始化显示账号的popupWindow
     */
    private void initPopupWindow() {

        View popwindow = LayoutInflater.from(getActivity())
                .inflate(AppConfig.resourceId(getActivity(), "ejpopwindow", "layout"), null);
        // 给最顶层的布局设置Touch监听
        popwindow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch reaching the popup's root closes it; returning false leaves the event
                // unconsumed.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        // popuwindow显示列表的数据
        if (mSeference.isExitData()) {
            // Fills the lists before the adapter is built; preferences win over the file when both
            // exist, the same order initView uses.
            insertDataFromSerference();

        } else {

            insertDataFromFile();

        }

        ListView pop_list = (ListView) popwindow
                .findViewById(AppConfig.resourceId(getActivity(), "poplist", "id"));
        // 数组适配器
        ArrayAdapter<String> itemAdpter = new ArrayAdapter<String>(getActivity(),
                AppConfig.resourceId(getActivity(), "ejitemcountlist", "layout"),
                AppConfig.resourceId(getActivity(), "TextView", "id"), moreCountList);
        // 设置适配器
        pop_list.setAdapter(itemAdpter);
        // 为popuwindow的列表设置一个item监听器
        pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes all three lists, which stay aligned because every filler adds
                // to them together.
                mNameEt.setText(moreCountList.get(position));
                mPasswordEt.setText(morePwdList.get(position));
                // Sets the session uid directly; picking an account only fills the name and
                // password fields and does not log in.
                AppConfig.uid = moreUidList.get(position);
                popupWindow.dismiss();
            }
        });
        // 实例化popuwindow
        popupWindow = new PopupWindow(popwindow, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus and the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow
                .setAnimationStyle(AppConfig.resourceId(getActivity(), "ejyx_popwindow_anim_style", "style"));

    }

    /**
     * @param username     账号
     * @param password     密码
     * @param verifycode   验证码
     * @param registerType 注册类型
     */
    public void getRegister(String username, String password, String verifycode, String registerType) {
        // Registers through EjSDK; success posts code 4 with the LoginMessage whose name and
        // password onRegisterSuccess puts into the fields, and any failure posts code 20.
        EjSDK.get().startRegister(getActivity(), AppConfig.appId, AppConfig.appKey, Utils.getAgent(getActivity()),
                username, password, verifycode, registerType, new ApiRequestListener() {

                    @Override
                    public void onSuccess(Object result) {

                        if (result != null) {
                            LoginMessage loginMessage = (LoginMessage) result;
                            if (loginMessage.getResult()) {

                                sendData(4, result, mHandler);

                            } else {
                                sendData(20, loginMessage.getMsg(), mHandler);
                            }
                        } else {
                            sendData(20, "网络连接失败，请检查您的网络连接!", mHandler);

                        }
                    }

                    @Override
                    public void onError(int retCode) {
                        sendData(20, "网络连接失败，请检查您的网络连接!" + retCode, mHandler);
                    }
                });
    }

    /**
     * 弹出框弹出
     */
    private class ShowPopupWindowTask extends TimerTask {

        /**
         * Sends the same code 14 that onClick posts, so running this task opens the account popup
         * through onShowPopWindow.
         */
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 14;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; pending delayed messages keep
     * only the weakly held callback reachable.
     */
    private static class LoginHandler extends Handler {

        private WeakReference<LoginCallback> mCallbackRef;

        private LoginHandler(LoginCallback callback) {
            mCallbackRef = new WeakReference<LoginCallback>(callback);
        }

        @Override
        public void handleMessage(Message msg) {

            // Once the callback is collected every message is dropped; codes not listed fall
            // through the switch untouched.
            if (mCallbackRef.get() != null) {
                switch (msg.what) {
                    case 20:
                        // Each code fixes the type of msg.obj: 20 carries a String, 4 and 5 a
                        // LoginMessage, and 52 and 14 carry nothing.
                        mCallbackRef.get().onFail((String) msg.obj);
                        break;
                    case 4:
                        mCallbackRef.get().onRegisterSuccess((LoginMessage) msg.obj);
                        break;
                    case FLAG_AUTO_LOGIN_HTTP:
                        mCallbackRef.get().onAutoLoginHttp();
                        break;
                    case 5:
                        mCallbackRef.get().onLoginSuccess((LoginMessage) msg.obj);
                        break;
                    case 14:
                        mCallbackRef.get().onShowPopWindow();
                        break;
                }
            }
            super.handleMessage(msg);
        }

    }

    public void showAutoDialog() {

        // When AppConfig.ISACCOUNT is false the call only sets it to true, so this call skips
        // auto-login and the next one performs it.
        if (AppConfig.ISACCOUNT) {

            // The dialog is built once and reused; later calls show it again and schedule another
            // login.
            if (mAutodialog == null) {
                mAutodialog = new AutiLoginDialog(getActivity(),
                        AppConfig.resourceId(getActivity(), "ejyx_MyDialog", "style"),
                        new AutiLoginDialog.CancelListener() {
                            @Override
                            public void onClick(View v) {
                                // 取消自动登录
                                mHandler.removeMessages(FLAG_AUTO_LOGIN_HTTP);
                                // Removing the pending code-52 message is what stops the login;
                                // dismissing alone would still log in after the delay.
                                mAutodialog.dismiss();

                            }

                        });

            }
            // Not cancelable, so back or outside taps cannot hide the dialog while a login is
            // scheduled; only its cancel button stops it.
            mAutodialog.setCancelable(false);
            mAutodialog.show();
            // Auto-login fires 2000 ms after the dialog shows, through onAutoLoginHttp.
            mHandler.sendEmptyMessageDelayed(FLAG_AUTO_LOGIN_HTTP, AUTO_LOGIN_DELAY);

        } else {
            AppConfig.ISACCOUNT = true;
        }

    }

    @Override
    public void onDestroy() {
        // Drops a pending auto-login so it cannot run against this fragment's views after
        // destruction, and dismisses the dialog while its window still exists.
        mHandler.removeMessages(FLAG_AUTO_LOGIN_HTTP);
        if (mAutodialog != null) {
            mAutodialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Callbacks LoginHandler dispatches to, one per message code; the fragment's implementation is
     * built in onCreate.
     */
    private interface LoginCallback {

        void onFail(String info);

        void onLoginSuccess(LoginMessage result);

        void onRegisterSuccess(LoginMessage result);

        void onAutoLoginHttp();

        void onShowPopWindow();

    }
}
