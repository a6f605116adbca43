package com.galrelor.sdk.fusion;

public interface ChannelExitListener {

    /**
     * 渠道是否有自己的退出界面
     *
     * @param showDefaultExitUI true:显示渠道自定界面
     */
    public void onSuccess(boolean showDefaultExitUI);

    /**
     * 暂没用到
     */
    public void onFailure();
}
