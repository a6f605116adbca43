/*
 * Bridges the host's application callbacks into SYTXApplication: each IApplicationAdapter method
 * calls the matching inherited Application method on this object. ContextWrapper throws if
 * applicationAttachBaseContext sets a base context twice.
 */
package com.dordavex.rh.channel.newrh;

import android.content.Context;
import android.content.res.Configuration;

import com.dordavex.rh.adapter.IApplicationAdapter;
import com.weldafen.common.SYTXApplication;

public class SytxApplication extends SYTXApplication implements
		IApplicationAdapter {

	@Override
	public void applicationAttachBaseContext(Context base) {
		attachBaseContext(base);

	}

	@Override
	public void onApplicationConfigurationChanged(
			Configuration newConfig) {
		onConfigurationChanged(newConfig);

	}

	@Override
	public void onApplicationCreate() {
		onCreate();

	}

	@Override
	public void onApplicationLowMemory() {
		onLowMemory();

	}

	@Override
	public void onApplicationTerminate() {
		onTerminate();

	}

}
