/*
 * Shows a dialog whose layout and cancel button are looked up by resource name through AppConfig,
 * and hands cancel-button clicks to a caller-supplied listener.
 */
package com.galrelor.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galrelor.config.AppConfig;

public class AutiLoginDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private View mView;
	private Button button;
	private CancelListener mListener;

	public AutiLoginDialog(Context context, int theme, CancelListener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;
		// The layout is inflated here with no parent, so it exists before onCreate makes it the
		// dialog's content.
		mView = LayoutInflater.from(context).inflate(
				AppConfig.resourceId(mContext, "ejlogindialog", "layout"), null);
		
	}

	@Override
	public void onClick(View v) {
		// Passes the clicked view straight to the listener; the dialog does not dismiss itself
		// here.
		mListener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		
		// This must follow setContentView, because findViewById searches the content view that was
		// just set.
		button = (Button)findViewById(AppConfig.resourceId(mContext,"button_cancel","id"));
		button.setOnClickListener(this);
		
	}

	public interface CancelListener{
		public void onClick(View v);
	}
	
}
