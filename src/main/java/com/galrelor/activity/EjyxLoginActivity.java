/*
 * Hosts the login screen by inflating a base layout and placing a new EjyxUserLoginFragment in its
 * "sycontent" container. Pressing back finishes the activity and reports a failed login with
 * reason "back" through wrapaLoginInfo, and then the default key handling runs.
 */
package com.galrelor.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.galrelor.config.AppConfig;
import com.galrelor.fragment.EjyxUserLoginFragment;

public class EjyxLoginActivity extends EjyxBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppConfig.resourceId(this, "ejloginbase", "layout"));
		initView();

	}
	/**
	 * 切换布局页面
	 */
	private void initView() {
		EjyxUserLoginFragment fragment = new EjyxUserLoginFragment();
		addFragmentToActivity(getFragmentManager(), fragment,AppConfig.resourceId(this,"sycontent","id"));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			wrapaLoginInfo("fail", "back", "", "", "", "", "");
		}
		return super.onKeyDown(keyCode, event);
	}
}
