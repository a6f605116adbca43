/*
 * A dialog that inflates the "syrecharge_result" layout, shows the given text in its "result"
 * view, and passes clicks on both "resultbutton" and "resultconfirm" to one ResultListener. The
 * listener tells the two buttons apart by the View it receives.
 */
package com.weldafen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldafen.config.AppConfig;

public class PayResultDialog extends Dialog implements android.view.View.OnClickListener{

	//定义activity的引用
	private Context mContext;
	//定义界面文件view
	private View mView;
	//放置控件的东西
	private Button button;
	//放置控件的东西
	private Button button_e;
	private TextView contentText;
	/**
	 * Kept until onCreate, because the text view exists only after setContentView.
	 */
	private String mText;
	//事件监听事件
	private ResultListener mListener;
	private boolean flag;

	
	//接口ResultListenner
	public interface ResultListener{
		public void onClick(View view);
	}
	//构造函数
	public PayResultDialog (Context context, int theme, String text, ResultListener listener) {
		super(context, theme);
		mContext = context;
		mText = text;
		mListener = listener;//初始化对象	
		this.flag= flag;
		mView = LayoutInflater.from(context).inflate(
				AppConfig.resourceId(context, "syrecharge_result", "layout"),null); 	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		
		button = (Button) findViewById(AppConfig.resourceId(mContext, "resultbutton","id"));
		button_e = (Button) findViewById(AppConfig.resourceId(mContext, "resultconfirm","id"));
		contentText = (TextView) findViewById(AppConfig.resourceId(mContext, "result","id"));
		contentText.setText(mText);
		// Both buttons share this dialog as click handler, which forwards the clicked view
		// unchanged.
		button.setOnClickListener(this);
		button_e.setOnClickListener(this);
		
	}

	//button事件监听
	@Override
	public void onClick(View v) {
		//完成结果传递
		mListener.onClick(v);	
	}	
}
