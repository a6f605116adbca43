package com.galrelor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrelor.config.AppConfig;

/** The update notice: its text, "update" and, unless the update is forced, "next time". */
public class UpdataDialog extends Dialog implements View.OnClickListener {
	private final Context mContext;
	private final String mContent;
	private final boolean mForced;
	private final UpdataListener mListener;

	public interface UpdataListener {
		void onClick(View v);
	}

	public UpdataDialog(Context context, int theme, String content, boolean forced, UpdataListener listener) {
		super(context, theme);
		mContext = context;
		mContent = content;
		mForced = forced;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(mContext, "ejupdatedialog", "layout"));
		((TextView) findViewById(AppConfig.resourceId(mContext, "result_updata", "id"))).setText(mContent);
		findViewById(AppConfig.resourceId(mContext, "button_updata", "id")).setOnClickListener(this);
		View next = findViewById(AppConfig.resourceId(mContext, "next_button_updata", "id"));
		next.setOnClickListener(this);
		next.setVisibility(mForced ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}
}
