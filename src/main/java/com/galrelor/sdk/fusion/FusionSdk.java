/*
 * Routes the game's SDK calls to a channel SDK class named in application meta-data, or to
 * DefaultSdk when that class cannot be loaded. In channel mode each flow has two legs: a server
 * request through EjSDK, then the channel call. Init asks the server first and then inits the
 * channel. Login takes the channel's login string to the server. Pay asks the server for an order,
 * then pays either through DefaultSdk or through the channel. Network and channel callbacks post
 * coded messages through sendData to a main-looper Handler, which runs the next step using state
 * kept in fields. Because of that state, init must run before login, and login before pay.
 */
package com.galrelor.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.galrelor.common.ApiListenerInfo;
import com.galrelor.common.EJYXApplication;
import com.galrelor.common.ExitListener;
import com.galrelor.common.InitListener;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.InitMsg;
import com.galrelor.model.LoginMessage;
import com.galrelor.model.LoginMessageinfo;
import com.galrelor.model.PaymentInfo;
import com.galrelor.sdk.EjSDK;
import com.galrelor.sdk.fusion.entity.FusionPay;
import com.galrelor.sdk.fusion.entity.RhPymentInfo;
import com.galrelor.utils.ClazzUtil;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.MetaUtil;
import com.galrelor.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdk {

    private static FusionSdk instance;

    /**
     * Message what codes; they are only produced by sendData and only read by the handler's
     * switch.
     */
    private static final int CODE_INIT_SUCCESS = 10001;
    private static final int CODE_INIT_FAIL = 10002;
    private static final int CODE_LOGIN_SUCCESS = 10003;
    private static final int CODE_FUSION_LOGIN_SUCCESS = 10004;
    private static final int CODE_FUSION_PAY_SUCCESS = 10005;
    private static final int CODE_FUSION_PAY_FAIL = 10006;

    private static final HashMap<String, Object> PARAMS_MAP = new HashMap<>();

    /**
     * Set only by init in channel mode. login and the channel paths use this context rather than
     * their own arguments, and the self-pay branch casts it to Activity.
     */
    private Context mContext;
    private InitListener mInitListener;
    private ApiListenerInfo mLoginListener;
    private ApiListenerInfo mPayListener;
    private ChannelSdk mChannelSdk;

    /**
     * The JSON array text built from the last channel login string; it is sent with every fusion
     * pay request and stays null until fusionLogin has run.
     */
    private String mChannelParams;
    /**
     * Stays empty when Utils.getAgent throws during init.
     */
    private String mAgent = "";
    private ExitListener mExitListener;

    private PaymentInfo mPaymentInfo;

    /**
     * 是否已经登录成功
     */
    private boolean isLogin;

    /**
     * Bound to the main looper, so listener callbacks, toasts, channel init and the pay routing
     * all run on the UI thread, whichever thread the network callback arrived on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            final Object obj = msg.obj;
            switch (what) {
                case CODE_INIT_SUCCESS:
                    fusionInit(obj);
                    break;
                case CODE_INIT_FAIL:
                    // obj is always one of the String messages passed to sendData, so toString
                    // just returns the text.
                    mInitListener.fail(obj.toString());
                    Toast.makeText(mContext, "" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
                case CODE_LOGIN_SUCCESS:
                    fusionLogin(obj);
                    break;
                case CODE_FUSION_LOGIN_SUCCESS:
                    mLoginListener.onSuccess(obj);
                    break;
                case CODE_FUSION_PAY_SUCCESS:
                    if (obj instanceof RhPymentInfo) {
                        RhPymentInfo info = (RhPymentInfo) msg.obj;
                        // payself picks the payment route. For example, "1" pays through
                        // DefaultSdk with the PaymentInfo saved by fusionPay, while "0", an empty
                        // value or null all go to channelPay.
                        if ("1".equals(info.getPayself())) { //自有
                            DefaultSdk.getInstance().pay((Activity) mContext, mPaymentInfo, mPayListener);
                        } else if ("0".equals(info.getPayself())) { //渠道
                            channelPay(info);
                        } else { //为空
                            channelPay(info);
                        }
                    }
                    break;
                case CODE_FUSION_PAY_FAIL:
                    Toast.makeText(mContext, "" + msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Lazily builds the single instance; the first call also loads the channel class through the
     * constructor.
     */
    public static synchronized FusionSdk getInstatnce() {
        if (instance == null) {
            synchronized (FusionSdk.class) {
                if (instance == null) {
                    instance = new FusionSdk();
                }
            }
        }
        return instance;
    }

    /**
     * mChannelSdk is decided here once, so the channel-or-default choice is fixed for the life of
     * the instance.
     */
    private FusionSdk() {
        //加载渠道SDK
        loadChannelSdkClass();
    }

    /**
     * 渠道支付
     *
     * @param info
     */
    private void channelPay(RhPymentInfo info) {
        // Success goes straight to mPayListener on whatever thread the channel calls back on. A
        // failure only reaches the user as a toast through CODE_FUSION_PAY_FAIL.
        mChannelSdk.pay(mContext, info, new PayListener() {
            @Override
            public void onSuccess(String result) {
                mPayListener.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                sendData(CODE_FUSION_PAY_FAIL, msg);
            }
        });
    }

    /**
     * obtainMessage takes a Message from the pool, and sendToTarget queues it on the main-looper
     * handler above.
     */
    private void sendData(int code, Object obj) {
        Message message = handler.obtainMessage();
        message.what = code;
        message.obj = obj;
        message.sendToTarget();
    }

    /**
     * 加载渠道SDK
     */
    private void loadChannelSdkClass() {
        // The class name comes from the channel_sdk_class_name meta-data key. If the instance is
        // null, every public method later falls back to DefaultSdk.
        String channelSdkClassName = MetaUtil.getApplicationMetaValue(EJYXApplication.getGlobalApplicationContext(),
                "channel_sdk_class_name");
        mChannelSdk = (ChannelSdk) ClazzUtil.newInstance(channelSdkClassName);
        LogUtil.i("ejsdk", "load channel sdk: classname=" + channelSdkClassName);
        if (mChannelSdk == null) {
            try {
                // The exception is thrown and caught here only so that a stack trace and the
                // message get logged; loading then simply goes on with a null channel.
                throw new Exception("渠道SDK类加载失败！");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i("ejsdk", e.getMessage());
            }
        }
    }

    /**
     * 融合SDK初始化
     *
     * @param context
     * @param appId
     * @param appKey
     * @param initListener
     */

    public void init(Context context, int appId, String appKey, InitListener initListener) {

        // In this branch mContext, mInitListener and mAgent are left untouched.
        if (mChannelSdk == null) {
            DefaultSdk.getInstance().init(context, initListener);
            return;
        }

        this.mContext = context;
        this.mInitListener = initListener;

        try {
            mAgent = Utils.getAgent(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d("ejsdk", "init agent = " + mAgent);

        // A null result or onError both become the network-failure text. A non-null result is
        // type-checked later in fusionInit on the main thread.
        EjSDK.get().startFusionInit(context, appId, appKey, mAgent,
                new ApiRequestListener() {

                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            sendData(CODE_INIT_SUCCESS, result);
                        } else {
                            sendData(CODE_INIT_FAIL, "网络连接失败，请检查您的网络连接!");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        sendData(CODE_INIT_FAIL, "网络连接失败，请检查您的网络连接!");

                    }
                });
    }

    /**
     * 融合SDK登录
     *
     * @param activity
     * @param listener
     */
    public void login(final Activity activity, ApiListenerInfo listener) {
        // Without a channel, the listener is not used at all and only the login activity is
        // started.
        if (mChannelSdk == null) {
            DefaultSdk.getInstance().login(activity);
            return;
        }

        this.mLoginListener = listener;
        // Channel login failures are dropped, so the listener hears nothing in that case.
        mChannelSdk.login(mContext, new LoginListener() {
            @Override
            public void onSuccess(String s) {
                sendData(CODE_LOGIN_SUCCESS, s);
            }

            @Override
            public void onFailure(String code, String msg) {
                //什么都不需要处理
            }
        });
    }

    public void logout(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.logout(activity);
        } else {
            DefaultSdk.getInstance().logout(activity);
        }
    }

    /**
     * 融合初始化
     */
    private void fusionInit(Object obj) {
        // When the server accepts, session, token, contact and key values go into AppConfig before
        // the channel init. The channel receives mInitListener directly, so the channel reports
        // the final init result.
        if (obj == null || !(obj instanceof InitMsg)) {
            sendData(CODE_INIT_FAIL, "网络连接失败，请检查您的网络连接!");
            return;
        }
        InitMsg msg = (InitMsg) obj;

        if (msg.isResult()) {
            AppConfig.Sessid = msg.getSessid();
            AppConfig.Token = msg.getToken();
            AppConfig.initMap.put("qq", String.valueOf(msg.getQq()));
            AppConfig.initMap.put("phone", String.valueOf(msg.getPhone()));
            AppConfig.reyunkey = msg.getDscret();
            mChannelSdk.init(mContext, mInitListener);
        } else {
            sendData(CODE_INIT_FAIL, msg.getMsg());
        }
    }

    /**
     * 融合登录
     */
    private void fusionLogin(Object obj) {
        // Wraps the channel string in a one-element JSON array, for example {"t":"a"} becomes
        // [{"t":"a"}]. If the string is not valid JSON the exception is swallowed and "[]" is sent
        // instead. The result is kept in mChannelParams for later pay calls.
        if (obj == null || !(obj instanceof String)) {
            return;
        }
        String extraParams = (String) obj;
        LogUtil.i("ejsdk", "fusionLogin begin: " + extraParams);
        JSONArray params = new JSONArray();
        try {
            params.put(new JSONObject(extraParams));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mChannelParams = params.toString();
        LogUtil.i("ejsdk", "fusionLogin returnJson: " + mChannelParams);
        LogUtil.i("ejsdk", "fusionLogin: agent=" + this.mAgent);
        EjSDK.get().startFusionLogin(mContext, AppConfig.appId, AppConfig.appKey, mAgent,
                mChannelParams, new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result or a rejected login yields a "fail" info with empty
                        // fields. On success the credentials and URLs are copied into AppConfig
                        // and the Sessid from init is attached.
                        if (result == null) {
                            wrapaLoginInfo("fail", "", "", "", "", "");
                        } else {
                            // Cast without a type check; any non-null result is taken to be a
                            // LoginMessage.
                            LoginMessage login = (LoginMessage) result;
                            LogUtil.i("ejsdk", "login result: " + login);

                            if (login.getResult()) {//登录成功后

                                AppConfig.gametoken = login.getGametoken();
                                AppConfig.time = login.getTime();
                                AppConfig.uid = login.getUid();
                                AppConfig.USERURL = login.getUserurl();
                                AppConfig.ORDERURL = login.getOrderurl();
                                AppConfig.userName = login.getUname();
                                AppConfig.accountId = login.getAccountId();


                                wrapaLoginInfo("success", login.getMsg(), login.getUid(),
                                        login.getTime(), login.getGametoken(), AppConfig.Sessid);
                                isLogin = true;
                            } else {
                                wrapaLoginInfo("fail", login.getMsg(), "", "", "", "");
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        wrapaLoginInfo("fail", "", "", "", "", "");
                    }
                });
    }

    /**
     * 融合支付
     *
     * @param activity
     * @param payInfo
     * @param listener
     */
    public void fusionPay(Activity activity, PaymentInfo payInfo, final ApiListenerInfo listener) {
        // The fallback path hands over the listener directly and stores neither it nor payInfo.
        if (mChannelSdk == null) {
            DefaultSdk.getInstance().pay(activity, payInfo, listener);
            return;
        }

        // Both are kept because the handler reads them later, after the server reply, when payself
        // is "1".
        this.mPayListener = listener;
        this.mPaymentInfo = payInfo;

        EjSDK.get().startFusionPay(activity, AppConfig.appId,
                AppConfig.appKey, mAgent, mChannelParams,
                payInfo.getBillno(), payInfo.getAmount(),
                payInfo.getExtrainfo(), payInfo.getServerid(),
                payInfo.getIstest(), payInfo.getRolename(),
                payInfo.getRolelevel(), payInfo.getRoleid(),
                new ApiRequestListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // A non-FusionPay result, null included, counts as a network failure. On
                        // success the server's orderid becomes billno and the game's own bill
                        // number is kept as cpBillno, next to the game's role and amount fields.
                        if (result instanceof FusionPay) {
                            FusionPay pay = (FusionPay) result;
                            if (pay.isResult()) {
                                RhPymentInfo info = new RhPymentInfo();
                                info.setPayself(pay.getPayself());
                                info.setUid(pay.getUid());
                                info.setBillno(pay.getOrderid());
                                //-------融合回掉参数
                                info.setCpBillno(payInfo.getBillno());
                                info.setAgent(payInfo.getAgent());
                                info.setAmount(payInfo.getAmount());
                                info.setExtrainfo(payInfo.getExtrainfo());
                                info.setIstest(payInfo.getIstest());
                                info.setRoleid(payInfo.getRoleid());
                                info.setRolelevel(payInfo.getRolelevel());
                                info.setRolename(payInfo.getRolename());
                                info.setServerid(payInfo.getServerid());
                                info.setSubject(payInfo.getSubject());
                                info.setPurl(pay.getPurl());
                                info.setOrderSign(pay.getOrderSign());
                                //---------------
                                sendData(CODE_FUSION_PAY_SUCCESS, info);
                            } else {
                                sendData(CODE_FUSION_PAY_FAIL, pay.getMsg());
                            }

                        } else {
                            sendData(CODE_FUSION_PAY_FAIL, "网络连接失败，请检查您的网络连接!");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        sendData(CODE_FUSION_PAY_FAIL, "网络连接失败，请检查您的网络连接!");
                    }
                });
    }

    /**
     * On the DefaultSdk path this call does nothing, because its uploadRoleInfo is empty.
     */
    public void uploadRoleInfo(Context context, String roleType, String roleId,
                               String roleName, String roleLevel,
                               String serverId, String serverName, String vipLevel,
                               String balance, String partyName, String createTime,
                               String levelUpTime) {
        if (mChannelSdk == null) {
            DefaultSdk.getInstance().uploadRoleInfo(context, roleType, roleId, roleName, roleLevel,
                    serverId, serverName, vipLevel, balance, partyName, createTime, levelUpTime);
        } else {
            mChannelSdk.uploadRoleInfo(context, roleType, roleId, roleName, roleLevel,
                    serverId, serverName, vipLevel, balance, partyName, createTime, levelUpTime);
        }
    }

    /**
     * A true flag from the channel means the channel showed its own exit UI, so "success" is
     * reported at once. False shows the DefaultSdk dialog, which logs out first if isLogin is set.
     * Channel onFailure is ignored.
     */
    public void exit(final Activity activity, final ExitListener exitlistener) {
        mExitListener = exitlistener;
        if (mChannelSdk == null) {
            DefaultSdk.getInstance().exit(activity, isLogin, exitlistener);
        } else {
            mChannelSdk.exit(activity, new ChannelExitListener() {
                @Override
                public void onSuccess(boolean showDefaultExitUI) {
                    if (showDefaultExitUI) {
                        if (mExitListener != null) {
                            mExitListener.ExitSuccess("success");
                        }
                    } else {
                        DefaultSdk.getInstance().exit(activity, isLogin, exitlistener);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * This and the lifecycle methods below must be called from the matching Activity callbacks. In
     * default mode onResume and onPause drive the floating view.
     */
    public void onCreate(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onCreate(activity);
        } else {
            DefaultSdk.getInstance().onCreate(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onRestart(activity);
        } else {
            DefaultSdk.getInstance().onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onResume(activity);
        } else {
            DefaultSdk.getInstance().onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onPause(activity);
        } else {
            DefaultSdk.getInstance().onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onStop(activity);
        } else {
            DefaultSdk.getInstance().onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (mChannelSdk != null) {
            mChannelSdk.onDestroy(activity);
        } else {
            DefaultSdk.getInstance().onDestroy(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        if (mChannelSdk != null) {
            mChannelSdk.onNewIntent(intent);
        } else {
            DefaultSdk.getInstance().onNewIntent(intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mChannelSdk != null) {
            mChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            DefaultSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Both success and failure go out as CODE_FUSION_LOGIN_SUCCESS, so mLoginListener.onSuccess
     * receives both and has to check the result field for "success" or "fail".
     */
    private void wrapaLoginInfo(String loginState, String msg, String uid,
                                String time, String gamesign, String sessid) {
        LoginMessageinfo info = new LoginMessageinfo();
        info.setMsg(msg);
        info.setResult(loginState);
        info.setTime(time);
        info.setGametoken(gamesign);
        info.setUid(uid);
        info.setSessid(sessid);
        sendData(CODE_FUSION_LOGIN_SUCCESS, info);
    }

}
