/*
 * Callback receiving a parsed result object, or an integer error code.
 */
package com.weldafen.http;

public interface ApiRequestListener {
    void onSuccess(Object object);

    void onError(int code);
}
