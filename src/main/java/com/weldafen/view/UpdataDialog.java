package com.weldafen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weldafen.config.AppConfig;

/**
 * Tells of a new version: the update button, and a "later" button unless the update is forced.
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private View mView;
	private String mText;
	private boolean mForced;
	private UpdataListener mListener;

	public interface UpdataListener {
		public void onClick(View view);
	}

	public UpdataDialog(Context context, int theme, String text, boolean forced, UpdataListener listener) {
		super(context, theme);
		mContext = context;
		mText = text;
		mForced = forced;
		mListener = listener;
		mView = LayoutInflater.from(context).inflate(
				AppConfig.resourceId(context, "syupdatedialog", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		mListener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		((TextView) findViewById(AppConfig.resourceId(mContext, "result_updata", "id"))).setText(mText);
		findViewById(AppConfig.resourceId(mContext, "button_updata", "id")).setOnClickListener(this);
		View later = findViewById(AppConfig.resourceId(mContext, "next_button_updata", "id"));
		later.setOnClickListener(this);
		later.setVisibility(mForced ? View.GONE : View.VISIBLE);
	}
}
