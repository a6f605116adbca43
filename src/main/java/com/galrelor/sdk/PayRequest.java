/*
 * Holds one set of payment parameters in a lazily created singleton and sends one of three payment
 * requests through EjSDK. handleData must run first, because each request reads the context,
 * handler and parameters it stores. Results reach the stored Handler as integer codes: 6, 21, 8 or
 * 18 carry the response object on success, and 7 or 9 carry a message text on failure.
 */
package com.galrelor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.MsmPay;
import com.galrelor.model.PayConfig;

/**
 * 第三方支付 获取充值方式 ，短信充值计费点
 */
public class PayRequest {
	private String ver, paytarget, paychar, appKey = "", serverId = "",
			billNo = "", amount = "", extraInfo = "", subject = "", uid = "";
	private int appId;
	private String isTest = "", onlyPay = "", cardType = "",
			pt = "", rolename, roleid, level,pw;
	private static PayRequest instance;
	private Context context;
	private Handler handler;

	private PayRequest() {

	}

	/**
	 * Created on first call; later calls return the same object, so its parameters are whatever
	 * the last handleData call set.
	 */
	public static PayRequest get() {
		if (instance == null) {
			instance = new PayRequest();
		}
		return instance;
	}

	/**
	 *
	 * @param context
	 * @param appId
	 * @param appKey
	 * @param ver
	 * @param billNo
	 * @param uid
	 * @param amount
	 * @param paytarget
	 * @param paychar
	 * @param serverId
	 * @param extraInfo
	 * @param subject
	 * @param isTest
	 * @param rolename
	 * @param level
	 * @param pt
	 * @param roleid
	 * @param pw
	 * @param handler
	 */
	public void handleData(Context context, int appId, String appKey,
			String ver, String billNo, String uid, String amount,
			String paytarget, String paychar, String serverId,
			String extraInfo, String subject, String isTest, String rolename,
			String level, String pt, String roleid, String pw, Handler handler) {
		// Each call replaces the previous values.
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
	this.pw=pw;
	}

	public static void sendData(int flag, Object obj, Handler h) {
		// obtainMessage sets h as the target, so sendToTarget queues the message on h's thread.
		Message mMessage = h.obtainMessage();
		mMessage.what = flag;
		mMessage.obj = obj;
		mMessage.sendToTarget();
	}

	/**
	 * 获取充值方式和目的地
	 */
	public void initRequest(ApiAsyncTask task) {
		// Casting null gives a null PayConfig, so a null response and an HTTP error both post code
		// 7 with the same network text.
		EjSDK.get().startGetPay(context, appId, appKey, ver,paytarget, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						PayConfig payConfig = (PayConfig) obj;
						if (payConfig == null) {
							sendData(7, "网络连接失败，请检查您的网络连接", handler);
						} else if (payConfig.isResult()) {
							sendData(6, obj, handler);
						} else {
							sendData(7, "" + payConfig.getMsg(), handler);
						}
					}
					@Override
					public void onError(int statusCode) {
						sendData(7, "网络连接失败，请检查您的网络连接", handler);
					}
				});
	}

	/**
	 * 充值中心转发短信支付请求
	 **/
	public void CentertoMSMPayRequest(ApiAsyncTask task) {
		EjSDK.get().startsmsPay(context, appId, appKey, ver, uid, amount,
				paytarget, paychar, pw,billNo, extraInfo, subject, serverId, isTest,rolename,level,roleid, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							MsmPay smsPay = (MsmPay) obj;
							if (smsPay.isResult()) {
								// Code 21 carries the MsmPay on success; code 9 is used for any
								// failure.
								sendData(21, obj, handler);
							} else {
								sendData(9, smsPay.getMsg(), handler);
							}
						} else {
							sendData(9, "网络连接失败，请检查您的网络连接", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(9, "网络连接失败，请检查您的网络连接", handler);
					}
				});
	}

	/**
	 * 充值中心充值
	 * 
	 * **/
	public void CenterToPayRequest(ApiAsyncTask task) {
		EjSDK.get().startCenterToPay(context, appId, appKey, ver, uid,amount, paytarget, paychar,pw, billNo, extraInfo, subject,serverId, isTest, rolename, level, roleid,new ApiRequestListener() {
							@Override
							public void onSuccess(final Object obj) {
								if (obj == null) {
									sendData(9, "网络连接失败，请检查您的网络连接", handler);
									return;
								}
								// The code depends on paytarget: "5" or "1" posts 8 on success,
								// and any other value posts 18, for example "3" gives 18. Failures
								// post 9 in both branches, and "" + getMsg turns a null message
								// into "null".
								if (paytarget.equals("5")|paytarget.equals("1")) {
									MsmPay smsPay = (MsmPay) obj;
									if (smsPay.isResult()) {
										sendData(8, obj, handler);
									} else {
										sendData(9, "" + smsPay.getMsg(), handler);
									}
								} else {
									MsmPay smsPay = (MsmPay) obj;
									if (smsPay.isResult()) {
										sendData(18,obj, handler);
									} else {
										sendData(9, "" + smsPay.getMsg(), handler);
									}

								}
							}

							@Override
							public void onError(int statusCode) {
								sendData(9, "网络连接失败，请检查您的网络连接", handler);
							}
						});
	}
}
