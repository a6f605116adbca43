/*
 * Sends the login, pay and notice requests and starts init, each off the caller's thread. Login,
 * pay and notice build a parameter map with ParamBuilder, pass login and pay through SignHelper,
 * turn the map into an OkHttp Request with RequestFactory and hand the resulting Call to a task on
 * the shared executor, which enqueues it with a matching callback. Init hands all of its work to
 * InitTask, which also builds the shared client, so init has to run before the other three can
 * create their Calls. Results come back through the abstract result hooks and notifyFailure, which
 * a subclass implements.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.PayResult;
import com.dordavex.rh.config.Config;
import com.dordavex.rh.config.UrlConfig;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.http.ParamBuilder;
import com.dordavex.rh.http.RequestFactory;
import com.dordavex.rh.utils.SpUtils;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.user.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

abstract class ApiBase implements ApiDispatcher {

    /**
     * A pool of three threads shared by every task this class submits. The login, pay and notice
     * tasks only enqueue calls, so OkHttp's own dispatcher does their network I/O.
     */
    final ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);

    /**
     * Assigned in InitTask.run, and replaced by a new client on every init. Login, pay and notice
     * call newCall on it while still on the calling thread, so an init must have finished building
     * it first.
     */
    OkHttpClient client;


    @Override
    public void login(Context context, int requestId, RHUserInfo rhUserInfo, LoginInfo loginInfo) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final String url = "http://api.gamesdk.example/Api/Fusion/Login_V2";
        // The server id comes from loginInfo; every other value comes from rhUserInfo.
        HashMap<String, Object> params = ParamBuilder.build(context,
                requestId,
                rhUserInfo.getUid(),
                loginInfo.getServer_id(),
                rhUserInfo.getUserName(),
                rhUserInfo.getToken(),
                rhUserInfo.getMoney(),
                rhUserInfo.getLaString(),
                rhUserInfo.getIcon(),
                rhUserInfo.getNick(),
                rhUserInfo.getUserType(),
                rhUserInfo.getSign(),
                rhUserInfo.getTimestamp(),
                rhUserInfo.getVerifySign()
               );


        // signLogin returns the map that is sent, so this reassignment is what carries the signed
        // parameters into the request.
        params = SignHelper.getInstance().signLogin(params);
        // The request method is looked up by endpoint URL in UrlConfig.urls. If the URL is not a
        // key, method is null when it is passed to RequestFactory.
        String method = UrlConfig.urls.get("http://api.gamesdk.example/Api/Fusion/Login_V2");
        // Login uses MODE_SIMPLE with no referer and passes the app key from loginInfo.
        Request request = RequestFactory.createRequest(RequestFactory.MODE_SIMPLE, loginInfo.getAppkey(), null, url, method, params,requestId);
        Call call = client.newCall(request);
        // The task keeps rhUserInfo so that LoginCallback can copy its message into a successful
        // result.
        executor.execute(new LoginTask(this, call, loginInfo, context, rhUserInfo));
    }

    abstract void onLoginResult(Context context, int errorCode, String message, LoginResult result);


    @Override
    public void pay(Context context, int requestId, SjyxPaymentInfo payInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (context != null)
        {
            // With a context, the values saved under "rhappid" and "rhsdk" are reloaded into
            // Config before the request is built; with a null context the current Config values
            // stay. The app id defaults to 0, which becomes the string "0".
            Config.rhAppId = String.valueOf(SpUtils.get(context, "rhappid", 0));
            Config.rhSdk = SpUtils.get(context, "rhsdk", "");
        }
        HashMap<String, Object> params =
                ParamBuilder.build(context,
                        requestId,
                        payInfo.getUid(),
                        payInfo.getServerId(),
                        payInfo.getBillNo(),
                        payInfo.getExtraInfo(),
                        payInfo.getAmount(),
                        payInfo.getProductId()
                       );

        params = SignHelper.getInstance().signPay(params);
        // is49Login is set to "0" only when the signed map lacks that key, so a value already
        // placed during building or signing is kept; a null map skips this step.
        if (params != null && !params.containsKey("is49Login"))
        {
            params.put("is49Login" , "0");
        }
        final String url = "http://api.gamesdk.example/Api/Fusion/Pay_V2";
        String method = UrlConfig.urls.get(url);
        // Pay uses MODE_POST with Config.referer, while login and notice use MODE_SIMPLE.
        Request request = RequestFactory.createRequest(RequestFactory.MODE_POST, payInfo.getAppKey(), Config.referer, url, method, params,requestId);
        Call call = client.newCall(request);
        executor.execute(new PayTask(this, call, payInfo, context));
    }

    abstract void onPayResult(Context context, int errorCode, String message, SjyxPaymentInfo payInfo, PayResult result);


    @Override
    public void notice(Context context, int requestId, String appId, String appSdk, String gameId, String channelId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Unlike login and pay, the notice parameters are not passed through SignHelper.
        HashMap<String, Object> params =
                ParamBuilder.build(context, "" + requestId, gameId, channelId);

        String method = UrlConfig.urls.get("http://api.gamesdk.example/Api/Fusion/notice");
        // appSdk goes where login and pay pass their app key, and NoticeTask receives it as well.
        Request request = RequestFactory.createRequest(RequestFactory.MODE_SIMPLE, appSdk, Config.referer, "http://api.gamesdk.example/Api/Fusion/notice", method, params, requestId);
        Call call = client.newCall(request);
        executor.execute(new NoticeTask(this, call, appSdk, context));
    }


    @Override
    public void init(Context context, int requestId, String rhId, String rhSdk) {
        // Building the request and creating the client both happen inside InitTask on the
        // executor, so this returns at once. Errors while creating the request reach onInitResult
        // rather than the caller.
        executor.execute(new InitTask(this, context, requestId, rhId, rhSdk));
    }


    abstract void onInitResult(Context context, int errorCode, String message, InitResult result);

    /**
     * Reports an error with a ResultCodeDef code. InitCallback uses it when init succeeds but
     * returns no usable InitResult.
     */
    abstract void notifyFailure(Context context, int errorCode, String message);
}
