/*
 * Keeps one shared set of payment parameters and sends three kinds of payment request. Each
 * request reports through the handler given to handleData, with a numeric code and either the
 * reply or a text. handleData must come before any request, since the requests read only the
 * stored fields.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;

public class PayRequest {

	private Context context;
	private int appId;
	private String ver, appKey = "", serverId = "", billNo = "", amount = "",
			extraInfo = "", subject = "", uid = "", isTest = "", onlyPay = "",
			cardType = "", pt = "", paytarget, paychar, rolename,
			level, roleid, pw;
	private static PayRequest instance;
	private Handler handler;

	/**
	 * Creates the single instance on first use; every caller shares its fields.
	 */
	public static PayRequest get() {
		if (instance == null) {
			instance = new PayRequest();
		}
		return instance;
	}

	private PayRequest() {

	}

	/**
	 * Overwrites all stored parameters. The handler and paytarget are read again when a reply
	 * arrives, so a later handleData call redirects replies still pending.
	 */
	public void handleData(Context context, int appId, String appKey,
			String ver, String billNo, String uid, String amount,
			String paytarget, String paychar, String serverId,
			String extraInfo, String subject, String isTest, String rolename,
			String level, String gameuid, String roleid, String pw,
			Handler handler) {
		this.context = context;
		this.appId = appId;
		this.ver = ver;
		this.appKey = appKey;
		this.paytarget = paytarget;
		this.serverId = serverId;
		this.billNo = billNo;
		this.amount = amount;
		this.paychar = paychar;
		this.extraInfo = extraInfo;
		this.subject = subject;
		this.uid = uid;
		this.isTest = isTest;
		this.handler = handler;
		this.rolename = rolename;
		this.level = level;
		this.roleid = roleid;
		this.pw = pw;
	}

	/**
	 * Fills a pooled Message and queues it to callback's looper.
	 */
	public static void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	/**
	 * Posts 6 with the PayConfig when its result is true; a null reply, a false result or a
	 * network error posts 7 with a text.
	 */
	public void initRequest(ApiAsyncTask paytask) {
		SySDK.get().startGetPay(context, appId, appKey, ver,
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						PayConfig pConfig = (PayConfig) obj;
						if (pConfig == null) {
							sendData(7, "网络连接失败，请检查您的网络连接", handler);
						} else if (pConfig.isResult()) {
							sendData(6, obj, handler);
						} else {
							// Concatenation turns a null message into the text "null".
							sendData(7, ""
									+ pConfig.getMsg(), handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(7,
								"网络连接失败，请检查您的网络连接", handler);
					}
				});
	}

	/**
	 * Posts 21 with the MsmPay on success, and 9 with a text on any failure.
	 */
	public void CentertoMSMPayRequest(ApiAsyncTask paytask) {
		SySDK.get().startsmsPay(context, appId, appKey, ver, uid, amount,
				paytarget, paychar, pw, billNo, extraInfo, subject, serverId,
				isTest, rolename, level, roleid, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							MsmPay pay = (MsmPay) obj;
							if (pay.isResult()) {
								sendData(21, obj, handler);
							} else {
								sendData(9, pay.getMsg(),
										handler);
							}
						} else {
							sendData(9,
									"网络连接失败，请检查您的网络连接", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(9, "网络连接失败，请检查您的网络连接",
								handler);
					}
				});
	}

	/**
	 * Sends the same fields as the SMS call. A true result posts 8 when paytarget is "5" and 18
	 * for any other value, so "3" gives 18; every failure posts 9.
	 */
	public void CenterToPayRequest(ApiAsyncTask paytask) {
		SySDK.get().startCenterToPay(context, appId, appKey, ver, uid, amount,
				paytarget, paychar, pw, billNo, extraInfo, subject, serverId,
				isTest, rolename, level, roleid, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj == null) {
							sendData(9, "网络连接失败，请检查您的网络连接", handler);
							return;
						}
						if (paytarget.equals("5")) {
							MsmPay paMsg = (MsmPay) obj;
							if (paMsg.isResult()) {
								sendData(8, obj, handler);
							} else {
								sendData(9, ""
										+ paMsg.getMsg(), handler);
							}
						} else {
							MsmPay paMsg = (MsmPay) obj;
							if (paMsg.isResult()) {
								sendData(18, obj, handler);
							} else {
								sendData(9, ""
										+ paMsg.getMsg(), handler);
							}
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(9, "网络连接失败，请检查您的网络连接",
								handler);
					}
				});
	}
}
