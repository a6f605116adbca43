package com.galrelor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galrelor.config.AppConfig;

/** The exit dialog: its "exit" and "cancel" buttons go to the listener. */
public class Exitdialog extends Dialog {
	private final Context mContext;
	private final View.OnClickListener mListener;

	public Exitdialog(Context context, int theme, View.OnClickListener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(mContext, "ejexitdialog", "layout"));
		findViewById(AppConfig.resourceId(mContext, "dialog_exit", "id")).setOnClickListener(mListener);
		findViewById(AppConfig.resourceId(mContext, "dialog_cancel", "id")).setOnClickListener(mListener);
	}
}
