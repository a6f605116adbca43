/*
 * Runs init on the executor. It builds and signs the init parameters from rhId, records the app's
 * package name in Config and creates the request. It then builds a new OkHttpClient with
 * AppLogInterceptor and NetworkLogInterceptor, stores it as the API's shared client and enqueues
 * the call with an InitCallback.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.config.Config;
import com.dordavex.rh.config.UrlConfig;
import com.dordavex.rh.http.ParamBuilder;
import com.dordavex.rh.http.RequestFactory;
import com.dordavex.rh.utils.Logger;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

class InitTask implements Runnable {
    InitTask(ApiBase api, Context context, int requestId, String rhId, String rhSdk) {
        this.api = api;
        this.context = context;
        this.requestId = requestId;

        this.rhId = rhId;

        this.rhSdk = rhSdk;
    }

    final ApiBase api;
    final Context context;
    final int requestId;
    final String rhId;
    final String rhSdk;

    @Override
    public void run() {
        HashMap<String, Object> params =
                ParamBuilder.build(context,
                        requestId,
                        rhId);

        params = SignHelper.getInstance().signInit(params);
        Request request;
        // Only recording the package name and creating the request are guarded. A failure there is
        // reported through onInitResult with code 2 and the exception text, and no client is
        // built.
        try {
            Config.packageName = context.getPackageName();
            Logger.info("rhPackageName is " + Config.packageName);
            String method = UrlConfig.urls.get("http://api.gamesdk.example/Api/Fusion/Init_V2");
            request = RequestFactory.createRequest(RequestFactory.MODE_SIMPLE, rhSdk, null, "http://api.gamesdk.example/Api/Fusion/Init_V2", method, params, requestId);
        } catch(Exception e) {
            Logger.debug("Exception" + e.toString());
            e.printStackTrace();
            api.onInitResult(context, 2, String.valueOf(e), null);
            return;
        }
        Logger.debug("init发起请求");
        // This replaces the shared client on every init. Login, pay and notice use whichever
        // client is stored when they are called.
        api.client = new OkHttpClient().newBuilder()
                .addInterceptor(new AppLogInterceptor(this))
                .addNetworkInterceptor(new NetworkLogInterceptor(this))
                .build();
        api.client.newCall(request).enqueue(new InitCallback(this, rhSdk, "http://api.gamesdk.example/Api/Fusion/Init_V2"));
    }
}
