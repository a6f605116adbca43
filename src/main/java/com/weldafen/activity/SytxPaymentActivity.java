/*
 * Hosts the fixed-amount payment screen. The amount comes from the launching intent's "pay_info"
 * parcel and is only displayed, the user picks a channel from a grid, and PaySdk runs each request
 * after setPayParams re-sends the full bill and role parameters. The channel list reply goes to
 * resultHandler, and updateView draws it. A button opens AppConfig2.purl in a browser and closes
 * the screen. Web payments return on request code 10 to a non-cancelable ResultDialog, and the
 * back icon, the back key, the browser button and the dialog's close all report "close" to
 * SYTXApi.handler.
 */
package com.weldafen.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldafen.adapter.PayItemAdapter;
import com.weldafen.common.SYTXApi;
import com.weldafen.config2.AppConfig2;
import com.weldafen.http.ApiThread;
import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;
import com.weldafen.model.PaymentInfo;
import com.weldafen.sdk.PaySdk;
import com.weldafen.view.ResultDialog;

import java.util.ArrayList;
import java.util.List;

public class SytxPaymentActivity extends SytxBaseActivity {

	private ApiThread orderRequest;
	private ApiThread queryRequest;
	public PaymentInfo paymentInfo;
	private ImageView backIcon;
	private TextView userNameText;
	private TextView amountText;
	private TextView moneyText;
	private TextView qqText;
	private TextView phoneText;
	private GridView cardGrid;
	List cards;
	private PayItemAdapter cardAdapter;
	private Button ptButton;
	ResultDialog resultDialog;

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
	/**
	 * Cleared when a payment page opens and restored only when request code 10 returns with data.
	 */
	private Boolean canOpenWeb = true;
	/**
	 * Set in onCreate and used only to change the spacing of the QQ label.
	 */
	private Boolean isPortrait = true;
	private String roleName;
	private String roleLevel;
	private String roleExtra;
	private String roleId;
	/**
	 * Given to PaySdk on each setPayParams call to receive its replies.
	 */
	private Handler resultHandler = new PaymentHandler(this);

	/**
	 * loadPaymentInfo must run before bindViews, which wraps the cards list it creates. Only
	 * landscape and portrait choose a layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int ori = getResources().getConfiguration().orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(AppConfig2.resourceId(this, "sypay", "layout"));
			isPortrait = false;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(AppConfig2.resourceId(this, "sypay_portrait", "layout"));
			isPortrait = true;
		}
		loadPaymentInfo();
		bindViews();
		initPayment();
	}
	/**
	 * Unlike the flat screen, the amount here always comes from the intent, not from the caller.
	 */
	void startPay(String vc,String pt) {
		PaySdk.getInstance().setPayParams(this,appId, appKey, agent, billNo, uid, amount, vc, pt, serverId, extraInfo, subject, isTest,roleName, roleLevel, roleExtra, roleId, "", resultHandler);
		PaySdk.getInstance().submitPay(queryRequest);
	}
	private void bindViews() {
		backIcon = (ImageView) findViewById(AppConfig2.resourceId(this, "sy_backiv", "id"));
		userNameText = (TextView) findViewById(AppConfig2.resourceId(this, "usernametv", "id"));
		amountText = (TextView) findViewById(AppConfig2.resourceId(this, "tvamount", "id"));
		qqText = (TextView) findViewById(AppConfig2.resourceId(this, "tvqq", "id"));
		phoneText = (TextView) findViewById(AppConfig2.resourceId(this, "tviphone", "id"));

		cardGrid = (GridView) findViewById(AppConfig2.resourceId(this, "cardgrid", "id"));
		// Starts over the empty list from loadPaymentInfo until updateView swaps in a new adapter.
		cardAdapter = new PayItemAdapter(SytxPaymentActivity.this, cards);
		cardGrid.setAdapter(cardAdapter);
		cardGrid.setOnItemClickListener(new PaymentItemClickListener(SytxPaymentActivity.this));
		
		backIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				notifyResult("close");
				finish();
			}
		});
		ptButton = (Button) findViewById(AppConfig2.resourceId(this, "btptb", "id"));
		ptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The browser is started, then the host is told "close" and this screen finishes.
				openUrl(AppConfig2.purl);
				notifyResult("close");
				finish();
			}
		});
		moneyText = (TextView) findViewById(AppConfig2.resourceId(this, "syflatpaymoney", "id"));
	}
	/**
	 * Takes the same parameters as startPay but ends with submitPayment instead of submitPay.
	 */
	final void checkPay(String vc,String pt) {
		PaySdk.getInstance().setPayParams(this,appId, appKey, agent, billNo, uid, amount, vc, pt,serverId, extraInfo, subject, isTest,roleName, roleLevel, roleExtra, roleId, "", resultHandler);
		PaySdk.getInstance().submitPayment(queryRequest);
	}
	private void initPayment() {
		// Requests the channel list with "5" in the vc slot, where the flat screen uses "1"; the
		// reply goes to resultHandler.
		PaySdk.getInstance().setPayParams(SytxPaymentActivity.this, appId, appKey, agent, billNo, uid,amount, "5", "", serverId,extraInfo, subject,isTest, roleName, roleLevel, roleExtra,roleId, "", resultHandler);
		PaySdk.getInstance().requestPayList(orderRequest);
	}
	public void loadPaymentInfo() {
		// Copies the PaymentInfo fields, falls back to AppConfig2.userName for a null or empty
		// uid, and creates the cards list. The intent must carry "pay_info" because the parcel is
		// used without a null check.
		if (getIntent() != null) {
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
		}
	}
	public void openPayWeb(final int requestCode, String url) {
		// Launches at most one payment page until onActivityResult sees code 10; the url and the
		// code go as the extras "url" and "type".
		if(canOpenWeb == true) {
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("type", requestCode);
			intent.setClass(SytxPaymentActivity.this, SytxPaywebActivity.class);
			SytxPaymentActivity.this.startActivityForResult(intent, requestCode);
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

	public void updateView(final PayConfig payConfig) {
		// An exception anywhere inside stops the remaining updates without a report.
		try {
			cards = payConfig.getPaylist();
			// A fresh adapter is needed because the old one holds the previous list.
			cardAdapter = new PayItemAdapter(SytxPaymentActivity.this, cards);
			cardAdapter.notifyDataSetChanged();
			cardGrid.setAdapter(cardAdapter);

			// Shows the intent's amount unchanged, since this screen has no amount input.
			amountText.setText(amount);
			// Only the spacing of the label differs between the orientations.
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
			userNameText.setText(uName + "");
			moneyText.setText(payConfig.getMoney() + "");
		} catch (Exception df) {
		}
	}
	
	public void showResult(String result) {
		// Built once and not cancelable, so its "close" result is what dismisses it, reports close
		// and finishes the screen.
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

	public void notifyResult(String result) {
		// Clears AppConfig2.ispay, then posts a message with what 2 and the result as obj to
		// SYTXApi.handler.
		Intent data = new Intent();
		data.putExtra("billno", result);
		Message message = new Message();
		message.obj = result;
		message.what = 2;
		AppConfig2.ispay = false;
		SYTXApi.handler.sendMessage(message);
	}

	public void openUrl(String url) {
		// Starts whatever activity handles ACTION_VIEW for the parsed URI; if none is installed,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 with non-null data re-enables the web page and shows the result.
		if(data != null){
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
		if(keyCode == KeyEvent.KEYCODE_BACK){
			notifyResult("close");
		}
		return super.onKeyDown(keyCode, event);
	}
}
