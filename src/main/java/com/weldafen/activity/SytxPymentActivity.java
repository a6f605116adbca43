/*
 * Opens the payment URL from the launching intent's "url" extra in an external viewer, then shows
 * a non-cancelable result dialog over this activity. Either dialog button dismisses the dialog,
 * reports "close" to SYTXApi.handler with code 2, clears AppConfig.ispay and finishes the
 * activity.
 */
package com.weldafen.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldafen.common.SYTXApi;
import com.weldafen.config.AppConfig;
import com.weldafen.model.PaymentInfo;
import com.weldafen.view.PayResultDialog;

public class SytxPymentActivity extends SytxBaseActivity {
	
	
	private GridView mCardgrid;
	
	
	
	
	public String appKey = "";
	public String agent = "";
	public String serverId = "";
	public String billNo = "";
	public String amount = "";
	public String extraInfo = "";
	public String subject = ""; //支付所需标题
	public String uid = "";
	public String isTest = "";
	public String oritation = "";  //方向
	public String pt = "";
	
	public String gudinjine = ""; //固定金额
	private String url = ""; //支付地址
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
		}
		
		// getExtras() returns null when the intent has no extras, so this activity must be started
		// with the url extra set.
		Bundle extras = getIntent().getExtras();
		 
	     url = extras.getString("url");
		
		//打开支付地址
		Loadwebview(url);
	
		// Called with an empty message right after the viewer is launched, so the dialog is
		// already showing when the user comes back.
		showResult("");
		
	}
	
	public void Loadwebview(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}
	
	public void showResult(String message) {
		// The null check shows the dialog at most once per activity instance; later calls with
		// another message do nothing.
		if (mQresultdialog == null) {
			mQresultdialog = new PayResultDialog(this,
					getResources().getIdentifier("sy_MyDialog", "style", getPackageName()), message,
					new PayResultDialog.ResultListener() {
						@Override
						public void onClick(View v) {

							if (v.getId() == AppConfig.resourceId(SytxPymentActivity.this, "resultbutton", "id")) {

								if (mQresultdialog != null) {
									mQresultdialog.dismiss();
								}
								
								callBack("close");
								finish();
																							
							} else {
								
								if (mQresultdialog != null) {
									mQresultdialog.dismiss();
								}
								callBack("close");
								finish();
							}
						}
					});
			mQresultdialog.setCancelable(false);
			mQresultdialog.show();
		}
	}
	
	/**
	 * The given text is sent as msg.obj under what code 2 to SYTXApi.handler, and AppConfig.ispay
	 * is reset to false before the send.
	 */
	public void callBack(String billo) {
		Intent mIntent = new Intent();
		mIntent.putExtra("billno", billo);
		Message msg = new Message();
		msg.obj = billo;
		msg.what = 2;
		AppConfig.ispay = false;
		SYTXApi.handler.sendMessage(msg);
		
	}
	
	public PaymentInfo payInfo;



	private ImageView mIvback;

	private TextView mQusername, mQmoeny, mQihpone, mQqq;

	private PayResultDialog mQresultdialog;
	
	 private String roleid,rolename,level,gameuid;
	
}
