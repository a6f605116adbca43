package com.xiaomi.gamecenter.sdk.pay;

/**
 * The caller's answer to a pay call: a failure with its code and message, or completion.
 */
public interface PayCallback {

    void onFailure(int code, String msg);

    void onComplete();
}
