package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.config.Config;
import com.dordavex.rh.config.SdkConfig;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.PayResult;
import com.dordavex.rh.utils.Logger;
import com.dordavex.rh.utils.SpUtils;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.user.LoginInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.InitListener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * 融合 SDK 的核心：按配置加载渠道适配器，把应用生命周期交给它，
 * 调用融合接口（初始化、登录、下单、公告），并把结果在主线程交给渠道与游戏。
 */
public class SignHelper implements ResultListener {
    private static final SignHelper INSTANCE = new SignHelper();

    private final RhSdkApi api = new RhSdkApi();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Properties config = new Properties();
    private IAdapter adapter;
    private IApplicationAdapter application;
    private Context base;
    private Context context;
    private int appId;
    private String channelNo;
    private String rhSdk;
    private InitListener initListener;
    private ApiListenerInfo loginListener;
    private ApiListenerInfo payListener;
    private String h5GameUrl;

    private SignHelper() {
        api.setListener(this);
    }

    public static SignHelper getInstance() {
        return INSTANCE;
    }

    public IAdapter getAdapter() {
        return adapter;
    }

    /** 初始化结果带来的 H5 游戏地址 */
    public String getH5GameUrl() {
        return h5GameUrl;
    }

    public String getConfig(String key) {
        return config.getProperty(key);
    }

    public void attachBaseContext(Context base) {
        this.base = base;
    }

    /** 配置文件名在 attachBaseContext 之后才给出，所以适配器在这里加载，再补上它的 attachBaseContext */
    public void onCreate(Context context) {
        config.clear();
        try {
            InputStream in = context.getAssets().open(SdkConfig.configFileName);
            config.load(in);
            in.close();
            adapter = (IAdapter) Class.forName(config.getProperty("adapter")).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + SdkConfig.configFileName, e);
        }
        Config.referer = config.getProperty("referer");
        application = adapter.getIApplicationAdapter();
        if (application != null) {
            application.applicationAttachBaseContext(base);
            application.onApplicationCreate();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (application != null) {
            application.onApplicationConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        if (application != null) {
            application.onApplicationLowMemory();
        }
    }

    public void onTerminate() {
        if (application != null) {
            application.onApplicationTerminate();
        }
    }

    HashMap<String, Object> signInit(HashMap<String, Object> params) {
        return adapter.getIHelperAdapter().getInitMap(params);
    }

    HashMap<String, Object> signLogin(HashMap<String, Object> params) {
        return adapter.getIHelperAdapter().getLoginMap(params);
    }

    HashMap<String, Object> signPay(HashMap<String, Object> params) {
        return adapter.getIHelperAdapter().getPayMap(params);
    }

    void setRhId(int rhId) {
        SpUtils.put(context, "rhappid", rhId);
    }

    /** context 需为 Activity：更新对话框、公告页和渠道初始化都用它 */
    public void init(Context context, int appId, String channelNo, String key, InitListener listener) {
        this.context = context;
        this.appId = appId;
        this.channelNo = channelNo;
        this.rhSdk = key;
        this.initListener = listener;
        SpUtils.put(context, "rhsdk", key);
        api.init(context, appId, adapter.getRHID()[0], key);
    }

    public void login(final Activity activity, final LoginInfo loginInfo, ApiListenerInfo listener) {
        loginListener = listener;
        adapter.getIUserAdapter().login(activity, new RHLoginListener() {
            @Override
            public void onSuccess(RHUserInfo userInfo) {
                try {
                    api.login(activity, loginInfo.getAppid(), userInfo, loginInfo);
                } catch (Exception e) {
                    onError(activity, ResultCodeDef.LOGIN_ERROR, String.valueOf(e));
                }
            }
        });
    }

    public void pay(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo listener) {
        payListener = listener;
        try {
            api.pay(activity, payInfo.getAppId(), payInfo);
        } catch (Exception e) {
            onError(activity, ResultCodeDef.PAY_ERROR, String.valueOf(e));
        }
    }

    @Override
    public void onInit(final Context context, final int resultCode, final InitResult initResult) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode != 1012) {
                    initListener.fail(initResult.getMsg());
                    return;
                }
                h5GameUrl = initResult.getH5GameUrl();
                try {
                    api.notice(context, appId, String.valueOf(appId), rhSdk, String.valueOf(appId), channelNo);
                } catch (Exception e) {
                    Logger.debug("notice " + e);
                }
                adapter.getISdkAdapter().init((Activity) context, channelNo, initResult.getInitData(),
                        new HashMap<String, Object>(), new RHInitLisener() {
                            @Override
                            public void Success(String message) {
                                initListener.Success(message);
                            }

                            @Override
                            public void fail(String message) {
                                initListener.fail(message);
                            }
                        });
            }
        });
    }

    @Override
    public void onLogin(Context context, final int resultCode, final LoginResult loginResult) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.getIUserAdapter().loginResult(resultCode, loginResult.getMessage(), loginResult.getRawJson());
                loginListener.onSuccess(loginResult);
            }
        });
    }

    @Override
    public void onPay(final Context context, final int resultCode, final SjyxPaymentInfo paymentInfo, final PayResult payResult) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode != 5) {
                    payListener.onSuccess(payResult);
                    return;
                }
                adapter.getIPayAdapter().pay((Activity) context, payResult.getData(), paymentInfo,
                        adapter.getIUserAdapter().getGameRoleInfo(), new RHPayLisenter() {
                            @Override
                            public void success(String message) {
                                payListener.onSuccess(message);
                            }
                        });
            }
        });
    }

    @Override
    public void onError(Context context, final int resultCode, final String errorMessage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode == ResultCodeDef.INIT_ERROR) {
                    initListener.fail(errorMessage);
                } else if (resultCode == ResultCodeDef.LOGIN_ERROR) {
                    LoginResult loginResult = new LoginResult();
                    loginResult.setSuccess(false);
                    loginResult.setMessage(errorMessage);
                    loginListener.onSuccess(loginResult);
                } else {
                    PayResult payResult = new PayResult();
                    payResult.setSuccess(false);
                    payResult.setMessage(errorMessage);
                    payListener.onSuccess(payResult);
                }
            }
        });
    }
}
