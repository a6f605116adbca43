/*
 * Receives channel login results; FusionSdk parses the success string as JSON.
 */
package com.galrelor.sdk.fusion;

public interface LoginListener {

    public void onSuccess(String extraParams);

    public void onFailure(String code, String message);

}
