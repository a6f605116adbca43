/*
 * Pass-through map hooks: each method returns the caller's own map object unchanged, so whatever
 * the caller put in it stays as it was.
 */
package com.dordavex.rh.channel.demo1;

import com.dordavex.rh.adapter.IHelperAdapter;

import java.util.HashMap;

class IHelperAdapterImpl implements IHelperAdapter {

	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> maps) {
		return maps;
	}

	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> maps) {
		return maps;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> maps) {
		return maps;
	}

}
