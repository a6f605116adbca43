/*
 * Binder that holds a PushService so bound clients can reach it.
 */
package com.weldafen.push;

import android.os.Binder;

public class PushBinder extends Binder {
	final PushService service;

	public PushBinder(PushService service) {
		this.service = service;
	}
}
