/*
 * Hosts the flat-rate top-up screen. It reads the order and role details from the launching
 * intent's "pay_info" parcel, binds a grid of payment channels, a grid of reward tiers and an
 * amount field, then asks PaySdk for the channel list, whose reply goes to resultHandler. Every
 * PaySdk call first re-sends the full parameter set through setPayParams, so each request carries
 * the current bill and role fields. Web payments run in SytxPaywebActivity, and a result on
 * request code 10 opens a non-cancelable ResultDialog. Leaving by the dialog, the back icon or the
 * back key reports "close" to SYTXApi.handler.
 */
package com.weldafen.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldafen.adapter.AmountAdapter;
import com.weldafen.adapter.PayItemAdapter;
import com.weldafen.common.SYTXApi;
import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiThread;
import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;
import com.weldafen.model.PaymentInfo;
import com.weldafen.model.Reward;
import com.weldafen.sdk.PaySdk;
import com.weldafen.view.ResultDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

//充值界面类
public class SytxFlatPaymentActivity extends SytxBaseActivity {
	
	//与服务器连接对象
	private ApiThread orderRequest;
	private ApiThread queryRequest;
	//支付信息
	public PaymentInfo paymentInfo;
	private ImageView backIcon;
	//用户名
	private TextView userNameText;
	private TextView moneyText;
	//活动信息
	private TextView activityText;
	TextView ptAmountText;
	private TextView qqText;
	private TextView phoneText;
	//支付项列表
	private GridView cardGrid;
	private GridView rewardGrid;
	//支付项对应集合
	List cards;
	List rewards;
	//支付项适配器
	private PayItemAdapter cardAdapter;
	private AmountAdapter rewardAdapter;
	//充值金额
	EditText amountInput;
	//异步更新对象
	Handler handler;
	//异步更新任务类
	Runnable pendingTask;
	//支付结果反馈对话框
	ResultDialog resultDialog;

	//开发者传入参数
	public String appKey = "";
	public String agent = "";
	public String serverId = "";
	public String billNo = "";
	public String amount = "";
	public String extraInfo = "";
	public String subject = "";
	public String uid = "";
	public String isTest = "";
	public String remark = "";
	public String channel = "";
	public String extra = "";
	//支付网页显示标记
	private Boolean canOpenWeb = true;
	/**
	 * Set in onCreate from the screen orientation; updateView uses it only to change the spacing
	 * of the QQ label.
	 */
	private Boolean isPortrait = true;
	/**
	 * Filled by updateView with the pay config's rate as text.
	 */
	public String summary = "";
	//角色信息
	private String roleName;
	private String roleLevel;
	private String roleExtra;
	private String roleId;
	//支付回调
	private Handler resultHandler = new FlatPaymentHandler(this);

	/**
	 * Order matters: loadPaymentInfo creates the cards and rewards lists that bindViews wraps in
	 * adapters, and initPayment needs the loaded fields. A layout is chosen only for landscape or
	 * portrait.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//布局
		int ori = getResources().getConfiguration().orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(AppConfig2.resourceId(this, "syflatpay", "layout"));
			isPortrait = false;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(AppConfig2.resourceId(this, "syflatpay_portrait", "layout"));
			isPortrait = true;
		}
		//获取支付信息
		loadPaymentInfo();
		//绑定控件
		bindViews();
		//获取支付可用列表
		initPayment();
	}

	//根据不同的支付方式调用支付
	final void startPay(String vc, String pt, String amount) {
		// Sends the caller's amount, not the intent's amount, with an empty string in the last
		// text slot, then submits through submitPay.
		PaySdk.getInstance().setPayParams(this, appId, appKey, agent, billNo, uid, amount, vc, pt, serverId, extraInfo, subject, isTest, roleName, roleLevel, roleExtra, roleId, "", resultHandler);
		PaySdk.getInstance().submitPay(queryRequest);
	}

	//绑定控件
	private void bindViews() {
		//返回键
		backIcon = (ImageView) findViewById(AppConfig2.resourceId(this, "sy_backiv", "id"));
		userNameText = (TextView) findViewById(AppConfig2.resourceId(this, "usernametv", "id"));
		qqText = (TextView) findViewById(AppConfig2.resourceId(this, "tvqq", "id"));
		phoneText = (TextView) findViewById(AppConfig2.resourceId(this, "tviphone", "id"));
		//支付方式列表
		cardGrid = (GridView) findViewById(AppConfig2.resourceId(this, "cardgrid", "id"));
		// Starts over the empty cards list from loadPaymentInfo until updateView swaps in an
		// adapter over the server's list.
		cardAdapter = new PayItemAdapter(SytxFlatPaymentActivity.this, cards);
		cardGrid.setAdapter(cardAdapter);
		cardGrid.setOnItemClickListener(new FlatItemClickListener(SytxFlatPaymentActivity.this));
		//返回按钮的点击事件
		backIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reports close before finishing, in the same way as the back key and the dialog.
				notifyResult("close");
				finish();
			}
		});
		//游戏币数量
		moneyText = (TextView) findViewById(AppConfig2.resourceId(this, "syflatpaymoney", "id"));
		activityText = (TextView) findViewById(AppConfig2.resourceId(this, "syactivity", "id"));
		ptAmountText = (TextView) findViewById(AppConfig2.resourceId(this, "tvptamount", "id"));
		//充值金额
		amountInput = (EditText) findViewById(AppConfig2.resourceId(this, "syetsum", "id"));
		//异步更新
		handler = new Handler();
		pendingTask = new FlatRefreshTask(SytxFlatPaymentActivity.this);
		//充值金额设置监听事件
		amountInput.addTextChangedListener(new AmountTextWatcher(SytxFlatPaymentActivity.this));

		rewardGrid = (GridView) findViewById(AppConfig2.resourceId(this, "rewardgrid", "id"));
		// Like the cards grid, this starts over the empty rewards list until updateView replaces
		// the adapter.
		rewardAdapter = new AmountAdapter(SytxFlatPaymentActivity.this, rewards);
		rewardGrid.setAdapter(rewardAdapter);
		rewardGrid.setOnItemClickListener(new FlatAmountClickListener(SytxFlatPaymentActivity.this));
	}

	//检测支付是否成功
	final void checkPay(String vc, String pt, String amount) {
		// Takes the same parameters as startPay but ends with submitPayment instead of submitPay.
		PaySdk.getInstance().setPayParams(this, appId, appKey, agent, billNo, uid, amount, vc, pt, serverId, extraInfo, subject, isTest, roleName, roleLevel, roleExtra, roleId, "", resultHandler);
		PaySdk.getInstance().submitPayment(queryRequest);
	}

	//获取支付列表
	private void initPayment() {
		// Sends the intent's amount with "1" in the vc slot and an empty pt; the reply goes to
		// resultHandler.
		PaySdk.getInstance().setPayParams(SytxFlatPaymentActivity.this, appId, appKey, agent, billNo, uid, amount, "1", "", serverId, extraInfo, subject, isTest, roleName, roleLevel, roleExtra, roleId, "", resultHandler);
		PaySdk.getInstance().requestPayList(orderRequest);
	}

	//获取充值奖励
	public double getRewardAmount(int amount) {
		// Scans every reward and keeps the award of the last one whose amount equals the argument,
		// so it returns 0 when nothing matches or the list is empty. Example: with rewards (1000,
		// 5) and (2000, 8), an amount of 2000 returns 8.
		double amount_ = 0;
		
		if(rewards.size() > 0){
			for (int i = 0; i < rewards.size(); i++) {
				if (amount == ((Reward)rewards.get(i)).getAmount()) {
					amount_ = ((Reward)rewards.get(i)).getAward();
				}
			}
		}
		return amount_;
	}

	//计算充值金额对应的游戏币数量(含奖励)
	public String formatTotal(String v1, String v2) {
		// Both strings must parse as int, or parseInt throws NumberFormatException. v1 times v2 is
		// an int product, so it must fit in int range before it is widened. Example: v1 "100", v2
		// "10" and a matched award of 2 give 100*10 + 100*2 = 1200.
		double wei = (Integer.parseInt(v1) * Integer.parseInt(v2)) + (Integer.parseInt(v1) * getRewardAmount(Integer.parseInt(v1)));
		// The "#" pattern prints no fraction digits and rounds half-even, so 1200.5 becomes
		// "1200".
		NumberFormat nf = new DecimalFormat("#");
		String fm = nf.format(wei);
		return fm + "";
	}

	//获取支付信息
	public void loadPaymentInfo() {
		// Copies each PaymentInfo field into the activity and falls back to AppConfig2.userName
		// when uid is null or empty. The intent must carry "pay_info" because the parcel is used
		// without a null check. The two lists are created only here.
		if (getIntent() != null) {
			//获取支付实体类
			paymentInfo = getIntent().getParcelableExtra("pay_info");
			appId = paymentInfo.getAppid();
			appKey = paymentInfo.getAppKey();
			agent = paymentInfo.getAgent();
			serverId = paymentInfo.getServerid();
			billNo = paymentInfo.getBillno();
			amount = paymentInfo.getAmount();
			extraInfo = paymentInfo.getExtrainfo();
			subject = paymentInfo.getSubject();
			uid = paymentInfo.getUid();
			channel = "0";
			if (uid == null || uid.equals("")) {
				uid = AppConfig2.userName;
			}
			isTest = paymentInfo.getIstest();
			roleName = paymentInfo.getRolename();
			roleLevel = paymentInfo.getRolelevel();
			roleId = paymentInfo.getRoleid();
			cards = new ArrayList();
			rewards = new ArrayList();
		}
	}

	//打开WebView支付
	public void openPayWeb(final int requestCode, String url) {
		// The url and the request code travel as the extras "url" and "type". The same code comes
		// back in onActivityResult, where only 10 re-enables launching.
		if (canOpenWeb == true) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("type", requestCode);
			intent.setClass(SytxFlatPaymentActivity.this, SytxPaywebActivity.class);
			SytxFlatPaymentActivity.this.startActivityForResult(intent, requestCode);
			canOpenWeb = false;
		}
	}

	public void launchPayRequest(MsmPay order) {
		String mz = order.getMz();
		String billno = order.getBillno();
		String spid = order.getSpid();
		String sign = order.getSign();
		String spurl = order.getSpurl() + "?mz=" + mz + "&md5=" + sign + "&uid=" + uid + "&oid=" + billno + "&spid=" + spid;
		String wzm = order.getWzm();
	}

	//更新支付列表
	public void updateView(final PayConfig payConfig) {
		// Any exception inside the try ends the update without a report and leaves the earlier
		// steps applied.
		try {
			cards = payConfig.getPaylist();
			
			// A new adapter is built because the old one still holds the previous list reference.
			cardAdapter = new PayItemAdapter(SytxFlatPaymentActivity.this, cards);
			cardAdapter.notifyDataSetChanged();
			cardGrid.setAdapter(cardAdapter);
			
			rewards = payConfig.getReward();
			
			// When the new reward list is empty, the old reward adapter stays on the grid and
			// still wraps the earlier list.
			if(rewards.size() > 0){
				rewardAdapter = new AmountAdapter(SytxFlatPaymentActivity.this, rewards);
				rewardAdapter.notifyDataSetChanged();
				rewardGrid.setAdapter(rewardAdapter);
			}
			// Only the spacing of the label differs between the two orientations.
			if (isPortrait) {
				qqText.setText("客服QQ：" + AppConfig2.serviceInfo.get("qq"));
			} else {
				qqText.setText("客服   QQ：" + AppConfig2.serviceInfo.get("qq"));
			}
			phoneText.setText("客服电话：" + AppConfig2.serviceInfo.get("phone"));

			// Shows the nickname, or the user name when the nickname is null or empty.
			String uName = AppConfig2.nickName;
			if (uName == null || uName.equals("")) {
				uName = AppConfig2.userName;
			}
			summary = payConfig.getRate() + "";
			userNameText.setText(uName + "");
			moneyText.setText(payConfig.getMoney() + "");
			activityText.setText(Html.fromHtml(payConfig.getActivity()));
			// Setting the text fires the AmountTextWatcher added in bindViews, so the default of
			// 50 is handled like typed input.
			amountInput.setText("50");
		} catch (Exception df) {
		}
	}

	public void showResult(String result) {
		// The dialog is built only once, so later calls change nothing while it exists. It cannot
		// be cancelled, and its "close" result dismisses it, reports close and finishes the
		// screen.
		if (resultDialog == null) {
			int resId = getResources().getIdentifier("sy_MyDialog", "style", getPackageName());
			resultDialog = new ResultDialog(this, resId, result, new ResultDialog.ResultListener() {
				public void onClick(String result) {
					
					if (result.equals("close")) {
						if (resultDialog != null) {
							resultDialog.dismiss();
						}
						notifyResult("close");
						finish();
					}
				}
			});
			if (resultDialog != null) {
				resultDialog.setCancelable(false);
				resultDialog.show();
			}
		}
	}

	//通知支付结果
	public void notifyResult(String result) {
		// Clears AppConfig2.ispay, then posts a message with what 2 and the result string as obj
		// to SYTXApi.handler.
		Intent data = new Intent();
		data.putExtra("billno", result);
		Message message = new Message();
		message.obj = result;
		message.what = 2;
		AppConfig2.ispay = false;
		SYTXApi.handler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 with non-null data re-enables the web page and shows the result
		// dialog.
		if (data != null) {
			switch (requestCode) {
			case 10: {
				canOpenWeb = true;
				showResult(data.getStringExtra("result"));
				break;
			}

			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports close and still lets the default key handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyResult("close");
		}
		return super.onKeyDown(keyCode, event);
	}
}
