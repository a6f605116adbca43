/*
 * Stub activity-lifecycle handler for the demo1 channel: each callback only writes an info line
 * under the "blend" log tag and passes nothing on, so the host can call these methods in any order
 * with no effect beyond logging.
 */
package com.dordavex.rh.channel.demo1;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dordavex.rh.adapter.IActivityAdapter;

class IActivityAdapterImpl implements IActivityAdapter {

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i("blend", "onActivityResult");
	}

	@Override
	public void onCreate(Activity activity) {
		// The logged text differs from the method name, so a log search for this hook must look
		// for onApplicationCreate.
		Log.i("blend", "onApplicationCreate");
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("blend", "onStart");
		
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");
		
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");
		
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");
		
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");
		
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");
		
	}

}
