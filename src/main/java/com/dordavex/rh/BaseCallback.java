/*
 * Turns each OkHttp call outcome into an ApiResult and passes it to onResult, which the init,
 * login, pay and notice callbacks implement. A transport failure becomes code -1, and a non-200
 * status keeps the status as its code. A 200 body is decoded by ResponseParser, using the URL
 * given at construction and the DESType stored as the request's tag. Any exception while parsing
 * becomes code 9001, with the raw body appended to the message.
 */
package com.dordavex.rh;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.http.DESType;
import com.dordavex.rh.http.ResponseParser;
import com.dordavex.rh.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

abstract class BaseCallback implements Callback {
    BaseCallback() {}

    BaseCallback(String appSdk, String url) {
        this.appKey = appSdk;
        this.url = url;
    }
    private String appKey;
    private String url;

    public abstract void onResult(ApiResult apiResult);

    @Override
    public void onFailure(Call call, IOException e) {
        ApiResult apiResult = new ApiResult();
        apiResult.setCode(-1);
        apiResult.setMessage("network error:" + e.getMessage());
        Logger.debug("network onFailure=>" + e.getMessage());
        onResult(apiResult);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger.debug("response=" + response.toString());
        int code = response.code();
        if (code != 200) {
            ApiResult apiResult = new ApiResult();
            apiResult.setCode(code);
            apiResult.setMessage("network error:" + code);
            Logger.debug("network error=>");
            // The response is closed here because its body is never read on this path. On the 200
            // path, bytes() reads the body and closes it.
            response.close();
            onResult(apiResult);
            return;
        }
        // bytes() reads the whole body into memory, and the string is decoded with the platform
        // default charset.
        String result = new String(response.body().bytes());
        // The request tag has to be a DESType or null, or this cast throws before the try below is
        // reached.
        DESType desType = (DESType) response.request().tag();

        ApiResult apiResult;

        try {
            Logger.debug("response=>>>>>");
            // Both catch blocks build the same result. For example, a parse failure on body "abc"
            // gives code 9001 and the message "<exception message>:abc".
            apiResult = ResponseParser.parseResult(url, result, desType);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger.debug("onResponse e1=>" + e.getMessage());
            apiResult = new ApiResult();
            apiResult.setCode(9001);
            apiResult.setMessage(e.getMessage() +":"+ result);
        } catch (Exception e) {
            Logger.debug("onResponse e2=>" + e.getMessage());
            e.printStackTrace();
            apiResult = new ApiResult();
            apiResult.setCode(9001);
            apiResult.setMessage(e.getMessage() +":"+ result);
        }
        Logger.debug("onResponse end=>");
        onResult(apiResult);
    }
}
