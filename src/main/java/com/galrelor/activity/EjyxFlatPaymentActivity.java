/*
 * Runs an in-app top-up screen: it reads a PaymentInfo from the launching intent, asks PayRequest
 * for the payment configuration, then fills a grid of pay methods, a grid of preset amounts and a
 * live preview of the platform amount. Replies from PayRequest arrive as Handler messages on
 * PayHandler, which routes them by code to the PayCallback built in initHandler. Web payments open
 * EjyxPaywebActivity and return through onActivityResult. Closing, back and dialog dismissal
 * report "close" to EJYXApi.handler.
 */
package com.galrelor.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrelor.adapter.PaymethodAdapter;
import com.galrelor.adapter.RewardAdapter;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.model.MsmPay;
import com.galrelor.model.PayConfig;
import com.galrelor.model.PayData;
import com.galrelor.model.PaymentInfo;
import com.galrelor.model.Reward;
import com.galrelor.sdk.PayRequest;
import com.galrelor.view.ResultDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EjyxFlatPaymentActivity extends EjyxBaseActivity{
	private ImageView mIvback;
	private TextView mQusername;
	private TextView mQihpone;
	private TextView mQqq;
	private GridView mCardgrid;
	private PaymethodAdapter mPaymethodAdapter;
	private List<PayData> mSypaydataList;
	public String appKey = "";
	public  String agent = "";
	public  String serverId= "";
	public  String billNo = "";
	public String amount = "";
	public String extraInfo= "";
	public String subject= "";
	public String uid = "";
	public String isTest = "";
	public String oritation = "";
	public String pt = "";
	public String gudinjine = "";
	private ResultDialog mQresultdialog;
	/**
	 * Guards turnToActivity so only one web payment page is open at a time; it is set back to true
	 * only when a request-code 10 result with data returns.
	 */
	private Boolean ispay = true;
	private GridView mAountgrid;
	private List<Reward> mRewardList;
	private RewardAdapter mRewardAdapter;
	private TextView mTeflat;
	private EditText mEtsum;
	private TextView mTvactivity;
	private Handler handlered;
	/**
	 * Debounced recomputation of the preview amount, posted on handlered by the amount field's
	 * TextWatcher.
	 */
	private Runnable delayRun;
	private TextView mTvptamount;
	/**
	 * Conversion rate from PayConfig kept as text; filled by initConfigData and parsed by
	 * getFlatsum as an integer.
	 */
	public String rate = "";
	private ApiAsyncTask mQinittask;
	private ApiAsyncTask mQpaytask;
	private PayHandler mHandler;
	public PaymentInfo payInfo;
	/**
	 * Kept in a field because PayHandler holds only a weak reference to it; without this strong
	 * reference the callback could be collected and replies would be dropped.
	 */
	private PayCallback mPayCallback;
	private String rolename;
	private String level;
	private String roleid;
	private String gameuid;
	private Boolean isportrait = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is picked by the current orientation, and isportrait later chooses how the
		// support QQ text is formatted.
		if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			setContentView(AppConfig.resourceId(this, "ejflatpay_portrait", "layout"));
			isportrait = true;
		}else if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			setContentView(AppConfig.resourceId(this, "ejflatpay", "layout"));
			isportrait = false;
		}
		
		
		// The order matters: the handler must exist before requestHttp gives PayRequest a reply
		// target, and initData creates the lists that initView hands to the adapters.
		initHandler();
		initData();
		initView();
		requestHttp();
	}

	private void initHandler() {
		// Each callback serves one PayHandler code: 6 init success, 7 init failure (shows the
		// message and closes the screen), 8 web payment URL, 9 payment failure, 18 platform
		// payment result dialog, 21 SMS payment data.
		mPayCallback = new PayCallback() {

			@Override
			public void onInitSuccess(PayConfig payConfig) {
				initConfigData(payConfig);
			}

			@Override
			public void onInitFail(String msg) {
				showMsg(msg);
				finish();
			}

			@Override
			public void onPayFail(String msg) {
				showMsg(msg);
			}

			@Override
			public void onPaySuccess(MsmPay data) {
				turnToActivity(10, data.getPayurl());
			}

			@Override
			public void onPlatformSuccess(MsmPay data) {
				showResult(data.getMsg());
			}

			@Override
			public void onMsmPaySuccess(MsmPay data) {
				msmPAY(data);
			}
		};
		mHandler = new PayHandler(mPayCallback);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mIvback = (ImageView) findViewById(AppConfig.resourceId(this, "sy_backiv", "id"));
		mQusername = (TextView) findViewById(AppConfig.resourceId(this, "usernametv", "id"));
		mQqq = (TextView) findViewById(AppConfig.resourceId(this, "tvqq", "id"));
		mQihpone = (TextView) findViewById(AppConfig.resourceId(this, "tviphone", "id"));
		mCardgrid = (GridView) findViewById(AppConfig.resourceId(this, "cardgrid", "id"));
		mPaymethodAdapter = new PaymethodAdapter(EjyxFlatPaymentActivity.this, mSypaydataList);
		mCardgrid.setAdapter(mPaymethodAdapter);
		mCardgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The request depends on paychar: "platform" sends paytype "2" through the normal
				// pay request, "smspay" sends paytype "1" through the SMS request, and anything
				// else sends paytype "1" through the normal pay request; the amount is the trimmed
				// text of the sum field.
				PayData psyDate = mSypaydataList.get(position);
				String typename = psyDate.getPaychar() + psyDate.getPayname();
				if(psyDate.getPaychar().equals("platform")){
					requestpayHttp("2", psyDate.getPaychar()+"",
							mEtsum.getText().toString().trim());
				}else{
					
				if(psyDate.getPaychar().equals("smspay")){
					requestMSMpayHttp("1", psyDate.getPaychar()+"",
							mEtsum.getText().toString().trim());
				}else{
					requestpayHttp("1", psyDate.getPaychar()+"",
							mEtsum.getText().toString().trim());
				}
				}
			}
		});
		mIvback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reports "close" to the SDK host before finishing, so the caller learns the
				// screen was dismissed.
				callBack("close");
				EjyxFlatPaymentActivity.this.finish();
				
			}
		});
		mTeflat = (TextView) findViewById(AppConfig.resourceId(this, "syflatpaymoney", "id"));
		mTvactivity = (TextView) findViewById(AppConfig.resourceId(this, "syactivity", "id"));
		mTvptamount = (TextView) findViewById(AppConfig.resourceId(this, "tvptamount", "id"));
		mEtsum = (EditText) findViewById(AppConfig.resourceId(this, "syetsum", "id"));
		handlered = new Handler();
		delayRun = new Runnable() {
			@Override
			public void run() {
				// An empty field is previewed as "0"; otherwise the text goes straight to
				// getFlatsum, which needs it to parse as an int.
				if(!TextUtils.isEmpty(mEtsum.getText().toString().trim())){
					mTvptamount.setText(getFlatsum(mEtsum.getText().toString().trim(), rate));
				}else{
					mTvptamount.setText(getFlatsum("0", rate));
				}
			}
		};
		mEtsum.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Cancelling the pending run before reposting means the preview is recomputed only
				// once typing pauses for 500 ms.
				if(delayRun != null){
					handlered.removeCallbacks(delayRun);
				}
				handlered.postDelayed(delayRun,500);
			}
		});
		mAountgrid = (GridView) findViewById(AppConfig.resourceId(this, "rewardgrid", "id"));
		mRewardAdapter = new RewardAdapter(EjyxFlatPaymentActivity.this, mRewardList);
		mAountgrid.setAdapter(mRewardAdapter);
		mAountgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a preset amount writes it into the sum field, which fires the
				// TextWatcher and so refreshes the preview and the bonus lookup.
				Reward psyDate = mRewardList.get(position);
				mEtsum.setText(""+psyDate.getAmount());
			}
		});
		
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		if( null != getIntent()){
			//解析出基本数据
			payInfo = getIntent().getParcelableExtra("pay_info");
			appId = payInfo.getAppid();
			appKey = payInfo.getAppKey();
			agent = payInfo.getAgent();
			serverId = payInfo.getServerid();
			billNo = payInfo.getBillno();
			amount =payInfo.getAmount();
			extraInfo = payInfo.getExtrainfo();
			subject = payInfo.getSubject();
			uid = payInfo.getUid();
			pt = "0";

			// A missing or empty uid falls back to the globally stored AppConfig.uid.
			if( null == uid || uid.equals("")){
				uid = AppConfig.uid;
			}
			isTest = payInfo.getIstest();
			rolename = payInfo.getRolename();
			level = payInfo.getRolelevel();
			roleid = payInfo.getRoleid();
			// Empty lists let initView build its adapters before the configuration arrives.
			mSypaydataList = new ArrayList<PayData>();
			mRewardList = new ArrayList<Reward>();
		}
	}
	/**
	 * 网络请求
	 */
	private void requestHttp() {
		// The initial request uses paytype "1" and an empty payment code; its answer comes back on
		// mHandler as code 6 or 7.
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, amount, "1", "", serverId, extraInfo, subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().initRequest(mQinittask);
	}


	public void msmPAY(MsmPay data) {
		String mz = data.getMz();
		String billno = data.getBillno();
		String spid = data.getSpid();
		String md5 = data.getSign();
		String spurl = data.getSpurl();
		String myurl = spurl + "?mz="+ mz+"&md5=" +md5+ "&uid="+ uid+ "&oid="+ billno+ "&spid=" +spid ;
		String wzm = data.getWzm();
	}
	/**
	 * 加载数据
	 */
	public void initConfigData(PayConfig payConfig){
		try {
			// Adapters are rebuilt and reattached because the lists are replaced by those in
			// PayConfig; the reward grid keeps its empty adapter when the config has no rewards.
			mSypaydataList = payConfig.getPaylist();
			mPaymethodAdapter = new PaymethodAdapter(EjyxFlatPaymentActivity.this, mSypaydataList);
			mPaymethodAdapter.notifyDataSetChanged();
			mCardgrid.setAdapter(mPaymethodAdapter);
			mRewardList = payConfig.getReward();
			if(mRewardList.size()>0){
				mRewardAdapter = new RewardAdapter(EjyxFlatPaymentActivity.this, mRewardList);
				mRewardAdapter.notifyDataSetChanged();
				mAountgrid.setAdapter(mRewardAdapter);
			}
			 if(isportrait){
	        	  mQqq.setText("客服QQ：" + AppConfig.initMap.get("qq"));
	          }else{
	        	  mQqq.setText("客服" + "   QQ："+ AppConfig.initMap.get("qq"));
	          }
			mQihpone.setText("客服电话：" + AppConfig.initMap.get("phone"));
			String usernameStr = AppConfig.userName;
			// A missing or empty user name is shown as the uid instead.
			if(null == usernameStr || usernameStr.equals("")){
				usernameStr = AppConfig.uid;
			}
			// rate is set before the default amount below, so the debounced preview triggered by
			// setText("50") uses the new rate.
			rate = payConfig.getRate()+"";
			mQusername.setText(""+usernameStr);
			mTeflat.setText(payConfig.getMoney()+"");
			mTvactivity.setText(Html.fromHtml(payConfig.getActivity()));
			// Default amount; setting it fires the TextWatcher, which schedules the first preview.
			mEtsum.setText("50");
		} catch (Exception e) {
		}
	}

	private void requestpayHttp(String paytype, String paymentcode, String paymount) {
		// Same parameters as the init request except amount, paytype and payment code; replies are
		// delivered to mHandler.
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, paymount, paytype, paymentcode, serverId, extraInfo, subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().CenterToPayRequest(mQpaytask);
	}
	/**
	 * 短信充值发起跳转
	 */
		private void requestMSMpayHttp(String paytype, String paymentcode, String paymount) {
		PayRequest.get().handleData(this, appId, appKey, agent, billNo, uid, paymount, paytype, paymentcode, serverId, extraInfo, subject, isTest, rolename, level, gameuid, roleid, "", mHandler);
		PayRequest.get().CentertoMSMPayRequest(mQpaytask);
	}

	public void turnToActivity(int type,String url) {
		// The first call opens the web page with request code equal to type (10 from
		// onPaySuccess); later calls are ignored until onActivityResult resets ispay.
		if(ispay){
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("type", type);
			intent.setClass(EjyxFlatPaymentActivity.this,EjyxPaywebActivity.class);
			startActivityForResult(intent, type);
			ispay=false;
		}
	}

	public void showResult(String content) {
		// The dialog is created only once per activity, so if one already exists the new content
		// is not shown. It cannot be cancelled and closes only through its "close" action, which
		// also reports "close" and finishes.
		if(mQresultdialog == null){
			mQresultdialog = new ResultDialog(this, getResources().getIdentifier("ejyx_MyDialog", "style", getPackageName())
					, content, new ResultDialog.ResultListener() {
						@Override
						public void onClick(String msg) {
							if(msg.equals("close")){
								if(mQresultdialog != null){
									mQresultdialog.dismiss();
								}
								callBack("close");
								EjyxFlatPaymentActivity.this.finish();
							}
						}
					});
			if(mQresultdialog != null){
				mQresultdialog.setCancelable(false);
				mQresultdialog.show();
			}
		}

	}
	public void callBack(String bilNo){
				Intent intent = new Intent();
				intent.putExtra("billno", bilNo);
				// Code 2 carries the given string (a bill number or "close") to EJYXApi.handler;
				// AppConfig.ispay is cleared before sending.
				Message msg = new Message();
				msg.obj = bilNo;
				msg.what = 2;
				AppConfig.ispay = false;
				EJYXApi.handler.sendMessage(msg);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning here skips case 10, so ispay stays false when the web page sends back no data.
		if( null == data){
			return;
		}
		switch (requestCode) {
		case 8://普通充值
			break;
		case 10://网页充值
			ispay=true;
			String result = data.getStringExtra("result");
			showResult(result);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back reports "close"; super.onKeyDown then does the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			callBack("close");
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handlered.removeMessages(0);
	}
	/**
	 * Result is sum*rate plus sum*award for that exact sum, rounded to a whole number by
	 * DecimalFormat("#"). Example: sum "50", rate "10" and a reward with amount 50 and award 0.1
	 * give 500 + 5 = "505"; with no matching reward the result is "500". Both strings must parse
	 * as int.
	 */
	public String getFlatsum(String sum,String rate) {
		double sumdouble = Integer.parseInt(sum)*Integer.parseInt(rate);
		double send = Integer.parseInt(sum)*getReward(Integer.parseInt(sum));
		DecimalFormat df = new DecimalFormat("#");
		String tt = df.format(sumdouble+send);
		return  tt;
	}
	/**
	 * Scans the whole list and keeps the award of the last reward whose amount equals sum; returns
	 * 0 when nothing matches or the list is empty.
	 */
	public double getReward(int sum) {
		double send = 0;
		if(mRewardList.size()>0){
			for (int i = 0; i < mRewardList.size(); i++) {
				if(sum == mRewardList.get(i).getAmount()){
					 send = mRewardList.get(i).getAward();
				}
			}
		}
		return send;
	}
	private interface PayCallback{
		void onInitSuccess(PayConfig payConfig);
		void onInitFail(String msg);
		void onPayFail(String msg);
		void onPaySuccess(MsmPay data);
		void onPlatformSuccess(MsmPay data);
		void onMsmPaySuccess(MsmPay data);

	}
	/**
	 * A static handler holds the callback only weakly, so pending messages do not keep the
	 * activity alive; messages that arrive after the callback is gone are ignored.
	 */
	private static class PayHandler extends Handler {
		private WeakReference<PayCallback> mCallbackRef;

		private PayHandler(PayCallback callback) {
			mCallbackRef = new WeakReference<PayCallback>(callback);
		}

		@Override
		public void handleMessage(Message msg) {
			if (mCallbackRef.get() != null) {
				switch (msg.what) {
					case 6://普通充值接口
						mCallbackRef.get().onInitSuccess((PayConfig)msg.obj);
						break;
					case 7:
						mCallbackRef.get().onInitFail((String)msg.obj);
						break;
					case 8://跳转接口
						mCallbackRef.get().onPaySuccess((MsmPay)msg.obj);
						break;
					case 9:
						mCallbackRef.get().onPayFail((String)msg.obj);
						break;
					case 18://平台赠币
						mCallbackRef.get().onPlatformSuccess((MsmPay)msg.obj);
						break;
					case 21:
						mCallbackRef.get().onMsmPaySuccess((MsmPay)msg.obj);
					default:
						break;
				}
			}
			super.handleMessage(msg);
		}
	}
}
