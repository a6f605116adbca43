package com.galrelor.sdk.fusion;

import android.app.Activity;
import android.content.Context;

import com.galrelor.sdk.fusion.entity.RhPymentInfo;

/**
 * A channel's own SDK, named in the manifest meta-data "channel_sdk_class_name"; FusionSdk
 * drives it in place of DefaultSdk.
 */
public abstract class ChannelSdk extends BaseSdk {

    public abstract void login(Context context, LoginListener listener);

    public abstract void pay(Context context, RhPymentInfo payInfo, PayListener listener);

    public abstract void exit(Activity activity, ChannelExitListener listener);
}
