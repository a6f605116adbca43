/*
 * OkHttp interceptor that behaves like AppLogInterceptor except for its "2" prefix, so log lines
 * from the two interceptors can be told apart.
 */
package com.dordavex.rh;

import com.dordavex.rh.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class NetworkLogInterceptor implements Interceptor {
    NetworkLogInterceptor(
            InitTask initTask) {
        this.initTask = initTask;
    }

    final InitTask initTask;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.debug("request2== " + request.toString());
        // The request is logged before proceed, so a failed call leaves only the request line.
        Response response = chain.proceed(request);
        Logger.debug("response2== " + response.toString());
        return response;
    }

}
