/*
 * Placeholder payment for demo1: pay only logs and never calls the listener, so a caller waiting
 * on RHPayLisenter gets no result from this channel.
 */
package com.dordavex.rh.channel.demo1;

import android.app.Activity;
import android.util.Log;

import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;

import org.json.JSONObject;

class IPayAdapterImpl implements IPayAdapter {

	@Override
	public void pay(Activity activity, JSONObject object,
			SjyxPaymentInfo payInfo,
			GameRoleInfo info, RHPayLisenter listener) {
		Log.i("blend", "pay");
	}

}
