/*
 * Checks a verification status before opening the payment screen, driven by a static Handler. Each
 * getInstatnce call overwrites the static context, listener and payment info and posts INIT, which
 * starts the request. A true result shows a notice dialog with the returned text. A false result
 * opens the payment screen directly, while a null response or an error only shows a toast.
 */
package com.galrelor.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galrelor.activity.EjyxPaymentActivity;
import com.galrelor.common.ApiListenerInfo;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.PaymentInfo;
import com.galrelor.model.Valid;
import com.galrelor.view.Noticedialog;

public class PayDataRequest {
	private static PayDataRequest mPayData;
	private static Context mContext;
	private static PaymentInfo mPayInfo;
	private static final int INIT = 1001;
	private static final int INIT_SUCCESS = 1002;
	private static final int PAY = 1003;
	private static final int SHIAMING = 1004;

	private ApiListenerInfo listener ;
	private static ApiAsyncTask iniTask;
	private static  ApiListenerInfo mListener;
	private static Noticedialog mNoticedialog;
	
	public static PayDataRequest getInstatnce(Context context, PaymentInfo info,ApiListenerInfo listener) {
		if (mPayData == null) {
			mPayData = new PayDataRequest();
		}
		mContext = context;
		mListener = listener;
		mPayInfo = info;
		handler.sendEmptyMessage(INIT);
		return mPayData;
	}

	public static void Init() {
		initHttp();
	}

	public static void initHttp() {
		iniTask = EjSDK.get().startShiming(mContext, AppConfig.appId,
				AppConfig.appKey, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Valid valid = (Valid) obj;
							if (valid.getResult()) {
								sendData(INIT_SUCCESS, obj, handler);
							} else {
								sendData(SHIAMING, valid.getMsg(), handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!",
									handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				});
	}

	public static void sendData(int flag, Object obj, Handler h) {
		Message mMessage = h.obtainMessage();
		mMessage.what = flag;
		mMessage.obj = obj;
		mMessage.sendToTarget();
	}

	/**
	 * Static, so it is created when the class is first initialized and binds to that thread's
	 * Looper.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case INIT:
				Init();
				break;
			case INIT_SUCCESS:
				Valid valid = (Valid) msg.obj;
				showNoticedialog(valid.getValid());
				break;
			case SHIAMING:
				pay();
				break;
			case PAY:
				pay();
				break;
			case 20:
				Toast.makeText(mContext, (String) msg.obj,Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public static void showNoticedialog(String msg) {
		// Null or empty text skips the dialog and pays straight away.
		if(TextUtils.isEmpty(msg)){
			pay();
			return;
		}
		mNoticedialog = new Noticedialog(
				mContext,
				AppConfig.resourceId(mContext, "ejyx_MyDialog", "style"), msg,
				new Noticedialog.NoticeListener() {
					@Override
					public void onClick(String ok) {
						// The click posts PAY, so pay runs later on the Handler's thread; the
						// dialog is dismissed right after posting.
						handler.sendEmptyMessage(PAY);
						mNoticedialog.dismiss();
					}
				});
		mNoticedialog.show();
	} 

	public static void pay() {
		Intent intentAll = new Intent(mContext,EjyxPaymentActivity.class);
		Bundle bund = new Bundle();
		// The payment info travels as a Parcelable under "pay_info" for EjyxPaymentActivity.
		bund.putParcelable("pay_info", mPayInfo);
		intentAll.putExtras(bund);
		mContext.startActivity(intentAll);
	}
}
