/*
 * Caches a payment row's icon, name and container views and links them to the adapter that made
 * them.
 */
package com.weldafen.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//支付项存储类
class PayItemHolder {

	final PayItemAdapter adapter;
	
	PayItemHolder(PayItemAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView icon;
	TextView name;
	LinearLayout layout;
}
