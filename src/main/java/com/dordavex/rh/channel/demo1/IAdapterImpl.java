/*
 * Entry point for the demo1 channel. It reports one channel id and hands out one sub-adapter per
 * role, creating each on first request and caching it in a field. Later calls therefore return the
 * same object with any state it holds, such as the role info kept by the user adapter. No
 * application adapter is offered.
 */
package com.dordavex.rh.channel.demo1;

import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;

public class IAdapterImpl implements IAdapter {

	IHelperAdapter iHelperAdapter;
	IActivityAdapter iActivityAdapter;
	ISdkAdapter iSdkAdapter;
	IUserAdapter iUserAdapter;
	IPayAdapter iPayAdapter;
	

	/**
	 * Builds a fresh one-element array on every call, so callers may change it without affecting
	 * later results.
	 */
	@Override
	public String[] getRHID() {
		String[] rhid = new String[1];
		rhid[0] = "471";
		return rhid;
	}
	


	@Override
	public IHelperAdapter getIHelperAdapter() {
		if(iHelperAdapter==null){
			iHelperAdapter = new IHelperAdapterImpl();
		}
		return iHelperAdapter;
	}

	@Override
	public IActivityAdapter getIActivityAdapter() {
		if(iActivityAdapter==null){
			iActivityAdapter = new IActivityAdapterImpl();
		}
		return iActivityAdapter;
	}

	@Override
	public ISdkAdapter getISdkAdapter() {
		if(iSdkAdapter==null){
			iSdkAdapter = new ISdkAdapterImpl();
		}
		return iSdkAdapter;
	}

	@Override
	public IUserAdapter getIUserAdapter() {
		if(iUserAdapter==null){
			iUserAdapter = new IUserAdapterImpl();
		}
		return iUserAdapter;
	}

	@Override
	public IPayAdapter getIPayAdapter() {
		if(iPayAdapter==null){
			iPayAdapter = new IPayAdapterImpl();
		}
		return iPayAdapter;
	}

	/**
	 * Always null, so callers must check before using an application adapter from this channel.
	 */
	@Override
	public IApplicationAdapter getIApplicationAdapter() {
		return null;
	}

}
