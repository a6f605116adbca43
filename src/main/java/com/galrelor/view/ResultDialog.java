package com.galrelor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrelor.config.AppConfig;

/** The pay result: its text, and two buttons that both close it ("close"). */
public class ResultDialog extends Dialog implements View.OnClickListener {
	private final Context mContext;
	private final String mText;
	private final ResultListener mListener;

	public interface ResultListener {
		void onClick(String type);
	}

	public ResultDialog(Context context, int theme, String text, ResultListener listener) {
		super(context, theme);
		mContext = context;
		mText = text;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(mContext, "ejrecharge_result", "layout"));
		((TextView) findViewById(AppConfig.resourceId(mContext, "result", "id"))).setText(mText);
		findViewById(AppConfig.resourceId(mContext, "resultbutton", "id")).setOnClickListener(this);
		findViewById(AppConfig.resourceId(mContext, "resultconfirm", "id")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick("close");
	}
}
