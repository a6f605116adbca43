/*
 * A dialog that inflates the "sylogindialog" layout, found by name through AppConfig.resourceId,
 * and passes clicks on its "button_cancel" view to the CancelListener given at construction. The
 * layout is inflated in the constructor, but the button can only be found and wired once onCreate
 * has set it as the content view.
 */
package com.weldafen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.weldafen.config.AppConfig;

public class AutiLoginDialog extends Dialog implements android.view.View.OnClickListener{

	//定义activity的引用
	private Context mContext;
	//定义界面文件view
	private View mView;
	//放置控件的东西
	private Button button;
	
	//事件监听事件
	private CancelListener mListener;
	
	//接口CancelListenner
	public interface CancelListener{
		public void onClick(View view);
	}
	//构造函数
	public AutiLoginDialog(Context context, int theme,CancelListener listener) {
		super(context, theme);
		mContext = context;
		mListener = listener;//初始化对象	
		mView = LayoutInflater.from(context).inflate(
				AppConfig.resourceId(context, "sylogindialog", "layout"),null); 	
	}
	
	//button事件监听
	@Override
	public void onClick(View v) {
		//完成结果传递
		mListener.onClick(v);	
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		// The lookup must follow setContentView; before that, findViewById finds nothing.
		button = (Button) findViewById(AppConfig.resourceId(mContext, "button_cancel","id"));
		button.setOnClickListener(this);
	}
	
	
	
	
}
