/*
 * Shows the login screen. It inflates the "syloginbase" layout and places a SytxUserLoginFragment
 * into its "sycontent" container through the base class's addFragmentToActivity, while onDestroy
 * and onResume only call the superclass.
 */
package com.weldafen.activity;

import android.os.Bundle;

import com.weldafen.config.AppConfig;
import com.weldafen.fragment.SytxUserLoginFragment;

//登录界面
public class SytxLoginActivity extends SytxBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//布局
		setContentView(AppConfig.resourceId(this,"syloginbase","layout"));
		//初始化控件
		initView();
	}
	private void initView() {
		SytxUserLoginFragment mSytxUserLoginFragment = new SytxUserLoginFragment();
		//添加布局
		addFragmentToActivity(getFragmentManager(), mSytxUserLoginFragment, AppConfig.resourceId(this,"sycontent","id"));
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		
		super.onResume();
	}
}
