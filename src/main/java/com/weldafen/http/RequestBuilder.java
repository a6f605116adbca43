/*
 * Builds a signed HttpClient request from a parameter map. The keys are sorted, and their values
 * are concatenated in that order with the secret key appended. SignUtils.sign of that string is
 * attached as the sign parameter. GET puts everything in a URL-encoded query string, while POST
 * sends it as a UTF-8 form body.
 */
package com.weldafen.http;

import com.weldafen.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class RequestBuilder {

    /**
     * method must be exactly get or post in lower case, or null is returned; for example para
     * {b=2, a=1} with secret k sorts to a, b, signs the text 12k, and for get yields
     * api?a=1&b=2&sign= followed by that signature.
     */
    public static HttpUriRequest buildRequest(String api, String method, HashMap<String, String> para, String appSecretKey) {
        Object[] key = para.keySet().toArray();
        // Sorting makes the signed string independent of HashMap iteration order.
        Arrays.sort(key);
        if (method.equals("get")) {
            StringBuilder utf8Url = new StringBuilder();
            StringBuilder nonEncodUrl = new StringBuilder(api);
            StringBuilder getBuffer = new StringBuilder(api);
            nonEncodUrl.append("?");
            getBuffer.append("?data=");
            for (Object o : key) {
                // A null value is sent and signed as an empty string; only the query copy is
                // URL-encoded, while the signature uses the raw value.
                String value = para.get(o) == null ? "" : para.get(o);
                try {
                    nonEncodUrl.append(o).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                utf8Url.append(value);
            }
            // the GET signature covers the sorted parameter values followed by the secret key
            utf8Url.append(appSecretKey);
            nonEncodUrl.append("sign=").append(SignUtils.sign(utf8Url.toString()));
            return new HttpGet(nonEncodUrl.toString());
        } else if (method.equals("post")) {
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            ArrayList<String> str = new ArrayList<String>();
            HttpRequestBase request;
            StringBuilder utf8Url = new StringBuilder();
            StringBuilder nonEncodUrl = new StringBuilder();
            StringBuilder getBuffer = new StringBuilder();
            for (Object object : key) {
                String value = para.get(object);
                params.add(new BasicNameValuePair((String) object, value));
                utf8Url.append(value);
            }
            utf8Url.append(appSecretKey);
            String sign = SignUtils.sign(utf8Url.toString());
            // sign is appended after the other pairs and is itself left out of the signed text.
            params.add(new BasicNameValuePair("sign", sign));
            nonEncodUrl.append("sign=").append(sign);
            request = new HttpPost(api);
            try {
                ((HttpPost) request).setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return request;
        } else
            return null;
    }
}
