/*
 * Holds the endpoint URLs of the SDK backend, each built by appending a path to one host constant,
 * and a table giving the HTTP method for each URL. The table is filled once when the class loads,
 * with "post" for all fifteen URLs. startThreadRequest builds an EJYXXApiTask from the context,
 * URL, listener, a copy of the parameters and the app key, starts it and returns it so the caller
 * keeps a handle.
 */
package com.galrelor.config;

import android.content.Context;

import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.http.EJYXXApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
    /**
     * Every endpoint below is this host plus a path, so changing it moves every endpoint at once.
     */
    public static final String HOST = "http://api.gamesdk.example";

    public static final String ACTION_INIT = HOST + "/Api/Common/SdkInit";//SDK初始化
    public static final String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";
    public static final String ACTION_SMS = HOST + "/Api/Common/RequestSMS";//手机验证码
    public static final String ACTION_REGISTER = HOST + "/Api/Common/Register";//注册
    public static final String ACTION_LOGON = HOST + "/Api/Common/Login";//登陆
    public static final String ACTION_GETPAY = HOST + "/Api/Member/GetPay";
    public static final String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";
    public static final String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";//登出
    public static final String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";//重置密码
    public static final String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";
    public static final String ACTION_SHIMING = HOST + "/Api/Member/Isshiming";//判断实名认证

    public static final String ACTION_FUSIONINIT = HOST + "/Api/Common/FusionInit";//融合SDK初始化接口
    public static final String ACTION_FUSIONLOGIN = HOST + "/Api/Common/FusionLogin";//融合登陆接口
    public static final String ACTION_FUSIONPAY = HOST + "/Api/Member/FusionPay";//融合支付

    public static final String ACTION_PAYCALLBACK = HOST + "/Api/PayBack/VerBack";//融合支付回调

    /**
     * Keyed by the full endpoint URL strings, so a lookup must use exactly one of the constants
     * above; any other URL gets null back.
     */
    public static Map<String, String> HttpTypeMap = new HashMap<String, String>();

    static {
        // Runs once when the class loads, so the table is complete before any request method can
        // read it.
        HttpTypeMap.put(WebApi.ACTION_INIT, "post");
        HttpTypeMap.put(WebApi.ACTION_UPDATE, "post");
        HttpTypeMap.put(WebApi.ACTION_SMS, "post");
        HttpTypeMap.put(WebApi.ACTION_REGISTER, "post");
        HttpTypeMap.put(WebApi.ACTION_LOGON, "post");
        HttpTypeMap.put(WebApi.ACTION_GETPAY, "post");
        HttpTypeMap.put(WebApi.ACTION_CENTERTOPAY, "post");
        HttpTypeMap.put(WebApi.ACTION_LOGINOUT, "post");
        HttpTypeMap.put(WebApi.ACTION_RESETPWD, "post");
        HttpTypeMap.put(WebApi.ACTION_ROLEINFO, "post");
        HttpTypeMap.put(WebApi.ACTION_SHIMING, "post");
        HttpTypeMap.put(WebApi.ACTION_FUSIONINIT, "post");
        HttpTypeMap.put(WebApi.ACTION_FUSIONLOGIN, "post");
        HttpTypeMap.put(WebApi.ACTION_FUSIONPAY, "post");
        HttpTypeMap.put(WebApi.ACTION_PAYCALLBACK, "post");
    }

    public static ApiAsyncTask startThreadRequest(Context context, String url,
                                                  ApiRequestListener listener, Map<String, ?> params, String appKey) {

        // The parameters are copied into a new map, so later changes to the caller's map do not
        // reach the task; a null map makes the HashMap constructor throw NullPointerException.
        ApiAsyncTask api = new EJYXXApiTask(context, url, listener, new HashMap<String, Object>(params), appKey);
        // The task is started before it is returned, so the caller never gets an unstarted task.
        api.start();
        return api;
    }
}
