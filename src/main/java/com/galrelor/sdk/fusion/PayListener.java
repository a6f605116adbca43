/*
 * Receives channel payment results; FusionSdk forwards success and toasts failure messages.
 */
package com.galrelor.sdk.fusion;

public interface PayListener {

    public void onSuccess(String response);

    public void onFailure(String code, String message);

}
