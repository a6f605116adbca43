/*
 * Stand-in for the outside sign-in service's answer to an identity check.
 */
package com.xiaomi.gamecenter.sdk.verifyid;

public interface VerifyListener {

    void onSuccess();

    void onFailure(int code, String message);
}
