package com.dordavex.rh.adapter;

/**
 * 渠道适配器入口，由 SignHelper 按配置的类名加载
 */
public interface IAdapter {
    String[] getRHID();

    IHelperAdapter getIHelperAdapter();

    IActivityAdapter getIActivityAdapter();

    ISdkAdapter getISdkAdapter();

    IUserAdapter getIUserAdapter();

    IPayAdapter getIPayAdapter();

    IApplicationAdapter getIApplicationAdapter();
}
