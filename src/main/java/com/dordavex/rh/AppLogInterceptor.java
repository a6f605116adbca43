/*
 * OkHttp interceptor that logs each request, passes it unchanged down the chain, then logs the
 * response it gets back, tagging both lines with a "1" prefix.
 */
package com.dordavex.rh;

import com.dordavex.rh.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class AppLogInterceptor implements Interceptor {
    AppLogInterceptor(
            InitTask initTask) {
        this.initTask = initTask;
    }

    final InitTask initTask;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.debug("request1== " + request.toString());
        // If proceed throws an IOException, it goes to the caller and no response line is logged.
        Response response = chain.proceed(request);
        Logger.debug("response1== " + response.toString());
        return response;
    }

}
