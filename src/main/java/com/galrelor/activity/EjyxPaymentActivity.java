/*
 * Shows a payment screen for one order, fetches the list of payment methods, and sends the user's
 * choice to a request whose outcome comes back as a Handler message. onCreate picks a portrait or
 * landscape layout, then runs initHandler, initData, initView and requestHttp in that order, so
 * the callback, the order fields and the grid all exist before the first reply arrives. PayHandler
 * turns message codes into PayCallback calls. Config data fills the grid and labels, a pay URL
 * opens EjyxPaywebActivity, and results appear in a ResultDialog. The back key, both buttons, both
 * failure callbacks and the dialog's close action report "close" through callBack.
 */
package com.galrelor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelor.adapter.PaymethodAdapter;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.model.MsmPay;
import com.galrelor.model.PayConfig;
import com.galrelor.model.PayData;
import com.galrelor.model.PaymentInfo;
import com.galrelor.sdk.PayRequest;
import com.galrelor.utils.LogUtil;
import com.galrelor.view.ResultDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EjyxPaymentActivity extends EjyxBaseActivity{

	private TextView mQusername;
	private TextView mQmoeny;
	private TextView mQqq;
	private TextView mQihpone;
	private GridView mCardgrid;
	private Button mBFflatpay;

	private TextView mTeflat;
	private PaymethodAdapter mPaymethodAdapter;

	private ImageView mIvback;

	/**
	 * Starts as an empty list in initData so the adapter built in initView has something to bind.
	 * initConfigData later replaces it with the server list, which the grid click handler indexes
	 * by position.
	 */
	private List<PayData> mSypaydataList;

	private ResultDialog mQresultdialog;

	private ApiAsyncTask mQinittask;
	private ApiAsyncTask mQpaytask;

	private PayHandler mHandler;
	private PayCallback mPayCallback;

	private String rolename;
	private String level;
	private String roleid;
	private String gameuid;

	/**
	 * Filled in initData from the incoming PaymentInfo, with pt fixed to "0", and passed unchanged
	 * into each PayRequest.handleData call.
	 */
	public String appKey = "";
	public String agent = "";
	public String serverId = "";
	public String billNo = "";
	public String amount = "";
	public String extraInfo = "";
	public String subject = "";
	public String uid = "";
	public String isTest = "";
	public String oritation = "";
	public String pt = "";
	public String gudinjine = "";

	public PaymentInfo payInfo;
	/**
	 * Gate so only one web payment page is opened at a time. turnToActivity clears it when it
	 * launches the page, and onActivityResult for request code 10 sets it again.
	 */
	private Boolean ispay = true;

	private Boolean isportrait=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//   加载布局文件
		int ot;
		// Portrait uses the ejpay_portrait layout and landscape uses ejpay. isportrait only
		// changes the spacing of the QQ label in initConfigData.
		ot=getResources().getConfiguration().orientation;
		if(ot ==Configuration.ORIENTATION_PORTRAIT)
		{
			setContentView(AppConfig.resourceId(this,"ejpay_portrait","layout"));
			isportrait=true;
		}
		else if(ot ==Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(AppConfig.resourceId(this,"ejpay","layout"));
			isportrait=false;
		}
		initHandler();
		initData();
		initView();
		requestHttp();
	}

	private void initHandler() {
		// Kept in a field because PayHandler holds it only through a WeakReference. Without this
		// strong reference the callback could be collected, and replies would be dropped without
		// notice.
		mPayCallback = new PayCallback() {
			@Override
			public void onMsmPaySuccess(MsmPay pay) {
				msmPAY(pay);
			}

			@Override
			public void onInitSuccess(PayConfig config) {
				initConfigData(config);
			}

			@Override
			public void onPlatformSuccess(MsmPay pay) {
				showResult(pay.getMsg());
			}

			@Override
			public void onPaySuccess(MsmPay pay) {
				turnToActivity(10, pay.getPayurl());
			}

			@Override
			public void onPayFail(String errorMsg) {
				showMsg(errorMsg);
				callBack("close");
				goTopay(AppConfig.PURL);
				finish();
			}

			@Override
			public void onInitFail(String errorMsg) {
				showMsg(errorMsg);
				callBack("close");
				finish();
			}
		};
		mHandler = new PayHandler(mPayCallback);
	}

	private void initView() {
		mIvback = (ImageView) findViewById(AppConfig.resourceId(this, "sy_backiv", "id"));
		mQusername = (TextView) findViewById(AppConfig.resourceId(this, "usernametv", "id"));
		mQmoeny = (TextView) findViewById(AppConfig.resourceId(this, "tvamount", "id"));
		mQqq = (TextView) findViewById(AppConfig.resourceId(this, "tvqq", "id"));
		mQihpone = (TextView) findViewById(AppConfig.resourceId(this, "tviphone", "id"));

		mCardgrid = (GridView) findViewById(AppConfig.resourceId(this, "cardgrid", "id"));
		mPaymethodAdapter = new PaymethodAdapter(this, mSypaydataList);
		mCardgrid.setAdapter(mPaymethodAdapter);
		mCardgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mSypaydataList, so it must be the same list the adapter
				// shows. initConfigData keeps the two in step by building a new adapter from the
				// new list.
				PayData payData = mSypaydataList.get(position);
				String payname = payData.getPaychar() + payData.getPayname();

				// Paychar "platform" sends paytype "2" through CenterToPayRequest, and "smspay"
				// sends "5" through CentertoMSMPayRequest. Any other code X sends "5" and X
				// through CenterToPayRequest.
				if (payData.getPaychar().equals("platform")) {
					requestpayHttp("2", "" + payData.getPaychar());
				} else {
					if(payData.getPaychar().equals("smspay")){
						requestMSMpayHttp("5", "" + payData.getPaychar());
					}else{
						requestpayHttp("5", "" + payData.getPaychar());
					}
				}
			}
		});
		mIvback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callBack("close");
				finish();
			}
		});
		mBFflatpay=(Button) findViewById(AppConfig.resourceId(this,"btptb","id"));
		mBFflatpay.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				goTopay(AppConfig.PURL);
				callBack("close");
				finish();
			}
		});
		mTeflat= (TextView) findViewById(AppConfig.resourceId(this,"syflatpaymoney","id"));
	}

	public void initData() {
		if (getIntent() != null) {
			// The order arrives as a Parcelable under the "pay_info" extra, and each field below
			// is copied out of it.
			payInfo = getIntent().getParcelableExtra("pay_info");

			appId = payInfo.getAppid();
			appKey = payInfo.getAppKey();
			agent = payInfo.getAgent();
			serverId = payInfo.getServerid();

			billNo = payInfo.getBillno();
			amount = payInfo.getAmount();

			extraInfo = payInfo.getExtrainfo();
			subject = payInfo.getSubject();
			uid = payInfo.getUid();

			pt = "0";

			// A null or empty uid from the order falls back to the uid held in AppConfig.
			if(uid==null||uid.equals("")){
				uid=AppConfig.uid;
			}

			isTest = payInfo.getIstest();

			rolename = payInfo.getRolename();
			level = payInfo.getRolelevel();
			roleid = payInfo.getRoleid();
			mSypaydataList = new ArrayList<>();
		}
	}

	// 初始化请求
	private void requestHttp() {
		// The init request uses paytype "5" and an empty payment code. The reply comes back to
		// mHandler as code 6 or 7.
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, "5", "", serverId, extraInfo,
				subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().initRequest(mQinittask);
	}


	/**
	 * 组装短信支付地址
	 */
	public void msmPAY(MsmPay msmpayData) {
		// The sign is sent as md5 and the bill number as oid, next to this activity's uid rather
		// than one from the reply.
		String mz = msmpayData.getMz();
		String billno = msmpayData.getBillno();
		String spid = msmpayData.getSpid();
		String md5 = msmpayData.getSign();
		String spurl = msmpayData.getSpurl() + "?mz=" + mz + "&md5=" + md5 + "&uid=" + uid + "&oid=" + billno + "&spid="
				+ spid;
		String wzmz = msmpayData.getWzm();
	}

	public void initConfigData(PayConfig mSyPayConfig) {
		try {
			// A new adapter is built instead of updating the old one, because the old adapter was
			// created from the earlier empty list object.
			mSypaydataList = mSyPayConfig.getPaylist();
			mPaymethodAdapter = new PaymethodAdapter(this, mSypaydataList);
			mPaymethodAdapter.notifyDataSetChanged();
			mCardgrid.setAdapter(mPaymethodAdapter);
			mQmoeny.setText(amount);
			// Both branches show the same QQ value from AppConfig.initMap and differ only in the
			// spacing that suits each layout.
			if(isportrait){
				mQqq.setText("客服QQ："+AppConfig.initMap.get("qq"));
			}else{
				mQqq.setText("客服   QQ："+AppConfig.initMap.get("qq"));
			}

			mQihpone.setText("客服电话：" + AppConfig.initMap.get("phone"));
			String mUserName=AppConfig.userName;
			if(mUserName==null || mUserName.equals("")){
				mUserName=AppConfig.uid;
			}
			mQusername.setText(""+mUserName);
			mTeflat.setText(""+mSyPayConfig.getMoney());
		} catch (Exception e) {
		}
	}

	private void requestpayHttp(String paytype, String paymentcode) {
		// Same order fields as the init request, but with the chosen paytype and payment code. The
		// reply comes back as code 8, 9 or 18.
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, paytype, paymentcode, serverId,
				extraInfo, subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().CenterToPayRequest(mQpaytask);
	}
	private void requestMSMpayHttp(String paytype, String paymentcode) {
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, paytype, paymentcode, serverId,
				extraInfo, subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().CentertoMSMPayRequest(mQpaytask);
	}

	public void turnToActivity(int requestCode, String payurl) {
		// Request code 10 is the one onActivityResult checks to re-enable paying and show the
		// result text.
		if(ispay){
		Intent _data = new Intent();
		_data.putExtra("url", payurl);
		_data.putExtra("type", requestCode);
		_data.setClass(this, EjyxPaywebActivity.class);
		startActivityForResult(_data, requestCode);
		ispay = false;
		}
	}

	public void showResult(String msg) {
		// Only the first call builds and shows a dialog. mQresultdialog is never cleared, so later
		// messages are not shown.
		if (mQresultdialog == null) {
			int mstyle = getResources().getIdentifier("ejyx_MyDialog", "style", getPackageName());
			mQresultdialog = new ResultDialog(this, mstyle, msg, new ResultDialog.ResultListener() {
				@Override
				public void onClick(String type) {
					// Closing the dialog also reports "close" and ends the activity, so the result
					// dialog is the last step of a payment.
					if (type.equals("close")) {
						if (mQresultdialog != null) {
							mQresultdialog.dismiss();
						}
						callBack("close");
						finish();
					}
				}
			});
			if (mQresultdialog != null) {
				mQresultdialog.setCancelable(false);
				mQresultdialog.show();

			}
		}
	}

	/**
	 * @param mstate
	 *            关闭页面反馈信息
	 */
	public void callBack(String mstate) {
		Intent intent = new Intent();
		intent.putExtra("billno", mstate);
		Message msg = new Message();
		msg.obj = mstate;
		// EJYXApi.handler receives what = 2 with the state string as obj. AppConfig.ispay is set
		// false before the message is sent.
		msg.what = 2;
		AppConfig.ispay = false;
		EJYXApi.handler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored, including the ispay reset.
		if (data == null) {
			return;
		}
		LogUtil.i("ejsdk","onActivityResult"+requestCode + "---" + data.getStringExtra("result"));
		switch (requestCode) {
		case 10:
			ispay = true;
			showResult(data.getStringExtra("result"));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key only adds the "close" report, and default handling then proceeds.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			callBack("close");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void goTopay(String paurl) {
		// Opens the given URL through whatever app handles ACTION_VIEW for it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(paurl);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * Static, with a weak callback reference, so the Handler does not keep the activity alive.
	 * Codes map as 6 init success, 7 init fail, 8 pay URL, 9 pay fail, 18 platform result and 21
	 * SMS data. Other codes, and any message after the callback is gone, are ignored.
	 */
	private static class PayHandler extends Handler {
		private WeakReference<PayCallback> mCallbackRef;
		private PayHandler(PayCallback callback) {
			mCallbackRef = new WeakReference<>(callback);
		}
		@Override
		public void handleMessage(Message msg) {
			if (mCallbackRef.get() != null) {
				switch (msg.what) {
				case 6:
					mCallbackRef.get().onInitSuccess((PayConfig) msg.obj);
					break;
				case 7:
					mCallbackRef.get().onInitFail((String) msg.obj);
					break;
				case 8:
					mCallbackRef.get().onPaySuccess((MsmPay) msg.obj);
					break;
				case 9:
					mCallbackRef.get().onPayFail((String) msg.obj);
					break;
				case 18:
					mCallbackRef.get().onPlatformSuccess((MsmPay) msg.obj);
					break;
				case 21:
					mCallbackRef.get().onMsmPaySuccess((MsmPay) msg.obj);
					break;
				}
			}
			super.handleMessage(msg);
		}
	}
	private interface PayCallback {
		void onInitSuccess(PayConfig config);

		void onInitFail(String msg);

		void onPlatformSuccess(MsmPay pay);

		void onPaySuccess(MsmPay pay);

		void onPayFail(String msg);
		
		void onMsmPaySuccess(MsmPay pay);
	}
}
