/*
 * Builds a signed Apache HttpClient request from an endpoint, a method name and a parameter map.
 * The parameter keys are sorted first, so both branches walk them in the same fixed order. A get
 * builds a query string of URL-encoded pairs that ends in a sign pair. A post sends the pairs plus
 * a sign field as a UTF-8 form body, signed over the values in key order followed by the app key.
 */
package com.galrelor.http;

import com.galrelor.utils.LogUtil;
import com.galrelor.utils.SecurityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequestFactory {

    public static final boolean DEBUG = true;
    public static final String LOGTAG = "ApiRequestFactory";

    public static HttpUriRequest getRequest(String webApi, String httpType,
                                            HashMap<String, Object> parameter, String appKey) {
        Object[] keyObject = parameter.keySet().toArray();
        // Sorting fixes the order in which values enter the signature, whatever the HashMap's
        // iteration order.
        Arrays.sort(keyObject);
        String mapKey = null;
        HttpUriRequest request = null;
        StringBuilder md5BeforeStr = null;

        StringBuilder URLAndParam = null;
        StringBuilder param = null;

        /**
         * 如果是get请求就拼接url和参数成字符串
         */
        if (httpType.equals("get")) {
            LogUtil.i("ejsdk", "get");
            md5BeforeStr = new StringBuilder();
            StringBuilder url = new StringBuilder(webApi);
            StringBuilder getUrl = new StringBuilder(webApi);
            url.append("?");
            getUrl.append("?data=");

            for (Object key : keyObject) {
                String keyStr = (String) key;
                // A missing or null value becomes an empty string before encoding.
                String value = (String) parameter.get(key) == null ? "" : (String) parameter.get(key);

                try {
                    // Every pair ends with an ampersand, so the sign pair appended afterwards
                    // needs no separator of its own.
                    url.append(keyStr).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            md5BeforeStr.append(appKey);
            String sign = SecurityUtils.getMD5Str(md5BeforeStr.toString());
            url.append("sign").append("=").append(sign);

            request = new HttpGet(url.toString());
        } else if (httpType.equals("post")) {

            List<NameValuePair> pa = new ArrayList<NameValuePair>();
            List<String> valueForSign = new ArrayList<String>();

            URLAndParam = new StringBuilder();
            md5BeforeStr = new StringBuilder();
            param = new StringBuilder();
            String value = null;
            for (Object key : keyObject) {
                mapKey = (String) key;
                // String.valueOf turns a null value into the text null, which is then both sent
                // and signed.
                value = String.valueOf(parameter.get(key));
                // 参数集合
                pa.add(new BasicNameValuePair(mapKey, value));

                // Values are joined with no separators or key names; for {b=2, a=1} and app key K
                // the string hashed is 12K.
                md5BeforeStr.append(value);

            }

            md5BeforeStr.append(appKey);

            String sign1 = SecurityUtils.getMD5Str(md5BeforeStr.toString());
            // The sign field is added after the loop, so it never feeds into its own hash.
            pa.add(new BasicNameValuePair("sign", sign1));

            param.append("sign").append("=").append(sign1);

            request = new HttpPost(webApi);

            try {
                ((HttpPost) request).setEntity(new UrlEncodedFormEntity(pa, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            LogUtil.i("ejsdk", "post url: " + webApi);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pa.size(); i++) {
                sb.append(pa.get(i).getName() + "=" + pa.get(i).getValue() + "&");
            }
            // pa always holds at least the sign pair, so sb is never empty and the substring only
            // drops the final ampersand.
            LogUtil.i("ejsdk",
                    "post params:"
                            + sb.substring(0,
                            sb.length() - 1));
        }

        // Null when httpType is neither get nor post.
        return request;
    }


}
