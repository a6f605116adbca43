/*
 * Builds OkHttp requests for the SDK API in three layouts. Each builder sorts the parameter keys,
 * turns them into a signed query string with buildSignedQuery, and encrypts that string with
 * CipherUtil. The encrypted string is sent as the _datas field, in the URL for "get" or in a form
 * body for "post". The DESType set as the request tag records the key and scheme used, so
 * ResponseParser can decrypt the reply to match. createRequestWithFallback accepts all three
 * modes, while createRequest builds only MODE_SIMPLE and MODE_POST.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.config.Config;
import com.dordavex.rh.utils.crypto.CipherUtil;
import com.dordavex.rh.utils.Encoder;
import com.dordavex.rh.utils.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestFactory {

    /**
     * Routes to buildInitRequest, which uses the current timestamp as the first encryption key
     * part.
     */
    public static final int MODE_SIMPLE = 1;

    /**
     * Routes to buildDesBlendRequest, which encrypts with dataMiKey and also sends uid and the
     * Config channel fields.
     */
    public static final int MODE_POST = 2;

    /**
     * Routes to buildDes49Request, reachable only through createRequestWithFallback and keyed by
     * gameAppId.
     */
    public static final int MODE_FULL = 3;

    /**
     * Emits key=value pairs in the given key order, each value URL-encoded as UTF-8, and ends with
     * a sign pair. The signature input is every raw value joined with no separator in the same
     * order, followed by secretKey, then passed to SpUtils.getSign. Example: keys a and b with
     * values 1 and "x y" give "a=1&b=x+y&sign=" plus the encoded result for "1x ysecretKey".
     */
    private static String buildSignedQuery(Object[] keys, HashMap<String, Object> params, String secretKey) throws UnsupportedEncodingException {
        StringBuilder signBuilder = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder();

        for (Object key : keys) {
            Object value = params.get(key);
            String valueStr;
            // Any non-String value, a null included, goes through String.valueOf, so a null value
            // appears as the text "null" in both the query and the signature.
            if (value instanceof String) {
                valueStr = (String) value;
            } else {
                valueStr = String.valueOf(value);
            }

            try {
                urlBuilder.append(key).append("=").append(valueStr == null ? "" : URLEncoder.encode(valueStr, "UTF-8")).append("&");
                signBuilder.append(valueStr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The secret comes after all the values, so both the key order and the secret must match
        // what the server uses to check the sign.
        signBuilder.append(secretKey);
        String sign = SpUtils.getSign(signBuilder.toString());
        urlBuilder.append("sign").append("=").append(URLEncoder.encode(sign, "UTF-8"));
        return urlBuilder.toString().trim();
    }

    public static Request createRequest(int mode, String secretKey, String dataMiKey,
                                        String path, String method, HashMap<String, Object> params,
                                        int appId) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        Request result = null;
        // Adds compatibleLogin=1 to the caller's own map, so it is both sent and signed, and the
        // caller sees the extra entry afterwards. A null map reaches the builders, which then
        // throw NullPointerException on keySet.
        if(params != null){
            params.put("compatibleLogin", "1");
        }
        switch (mode) {
            case MODE_SIMPLE:
                result = buildInitRequest(path, secretKey, method, params, appId);
                break;
            case MODE_POST:
                result = buildDesBlendRequest(path, secretKey, dataMiKey, method, params, appId);
                break;
        }
        return result;
    }

    public static Request createRequestWithFallback(int mode, String secretKey, String dataMiKey, String path,
                                                    String method, HashMap<String, Object> params, int appId, String gameAppId) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Request result;
        switch (mode) {
            // MODE_FULL bypasses createRequest, so compatibleLogin is not added to its parameters.
            case MODE_FULL:
                result = buildDes49Request(path, secretKey, dataMiKey, method, params, appId, gameAppId);
                break;
            default:
                result = createRequest(mode, secretKey, dataMiKey, path, method, params, appId);
                break;
        }
        return result;
    }

    private static Request buildDesBlendRequest(String path, String secretKey, String dataMiKey,
                                                String method, HashMap<String, Object> params, int appId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        Object[] keys = params.keySet().toArray();
        // Sorting the keys makes the signed string independent of HashMap iteration order.
        Arrays.sort(keys);

        Request request = null;
        // The cast throws ClassCastException if uid is present but not a String; a missing uid is
        // sent as the text null.
        String uid = (String) params.get("uid");
        String datas = buildSignedQuery(keys, params, secretKey);
        DESType desType = new DESType();
        // The tag key joins the same two parts given to encrypt, in the same order, for decrypting
        // the reply.
        desType.key = dataMiKey + secretKey;
        desType.type = DESType.Type.GAME_BLEND;

        datas = CipherUtil.encrypt(datas, dataMiKey, secretKey);
        // method must be exactly "get" or "post" in lowercase; any other value returns null.
        if ("get".equals(method)) {
            StringBuilder urlBuilder = new StringBuilder(path);
            // _type is 0 for GET and 1 for POST, and Config.rhAppId and Config.rhSdk are read each
            // time a request is built.
            urlBuilder.append("?")
                    .append("_appId=").append(appId).append("&")
                    .append("_datas=").append(datas).append("&")
                    .append("_uid=").append(uid).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_type=").append(0).append("&")
                    .append("_rhappid=").append(Config.rhAppId).append("&")
                    .append("_rhsdk=").append(Config.rhSdk).append("&")
                    .append("_isrh=").append(1);
            request = new Request.Builder()
                    .url(urlBuilder.toString())
                    .tag(desType)
                    .build();
        } else if ("post".equals(method)) {
            StringBuilder postBodyBuilder = new StringBuilder();
            postBodyBuilder.append("_appId=").append(appId).append("&")
                    .append("_datas=").append(URLEncoder.encode(datas, "utf-8")).append("&")
                    .append("_uid=").append(uid).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_type=").append(1).append("&")
                    .append("_rhappid=").append(Config.rhAppId).append("&")
                    .append("_rhsdk=").append(Config.rhSdk).append("&")
                    .append("_isrh=").append(1);
            String dataValue = postBodyBuilder.toString();

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded"), dataValue);

            request = new Request.Builder()
                    .url(path)
                    .post(body)
                    .tag(desType)
                    .build();
        }

        return request;
    }

    static Request buildDes49Request(String path, String secretKey, String dataMiKey, String method,
                                     HashMap<String, Object> params, int appId, String gameAppId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);

        Request request = null;
        // Unix time in seconds; here it is only sent as _timeStamp, because encryption is keyed by
        // gameAppId.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String datas = buildSignedQuery(keys, params, secretKey);
        DESType desType = new DESType();
        desType.key = gameAppId + secretKey;
        desType.type = DESType.Type.GAME_49;

        datas = CipherUtil.encrypt(datas, gameAppId, secretKey);
        if ("get".equals(method)) {
            StringBuilder urlBuilder = new StringBuilder(path);
            urlBuilder.append("?")
                    .append("_appId=").append(appId).append("&")
                    .append("_datas=").append(datas).append("&")
                    .append("_timeStamp=").append(timeStamp).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_type=").append(0);

            request = new Request.Builder()
                    .url(urlBuilder.toString())
                    .tag(desType)
                    .build();
        } else if ("post".equals(method)) {
            StringBuilder postBodyBuilder = new StringBuilder();
            // The POST body sends gameAppId as _appId, where the GET URL sends the numeric appId,
            // and it adds a fixed _version field. URLEncoder.encode without a charset uses the
            // platform default encoding.
            postBodyBuilder.append("_appId=").append(gameAppId).append("&")
                    .append("_datas=").append(URLEncoder.encode(datas)).append("&")
                    .append("_timeStamp=").append(timeStamp).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_version=").append("8.1").append("&")
                    .append("_type=").append(1);
            String dataValue = postBodyBuilder.toString();
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded"), dataValue);
            request = new Request.Builder()
                    .url(path)
                    .post(body)
                    .tag(desType)
                    .build();
        }
        return request;
    }

    private static Request buildInitRequest(String path, String secretKey,
                                            String method, HashMap<String, Object> params, int appId)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        Request request = null;

        // The seconds timestamp is both the first encryption key part and the _timeStamp field.
        // The tag keeps only secretKey, because the reply carries its own timestamp for
        // decryption.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String dataStr = buildSignedQuery(keys, params, secretKey);
        DESType desType = new DESType();
        desType.key = secretKey;
        desType.type = DESType.Type.GAME_BLEND;

        dataStr = CipherUtil.encrypt(dataStr, timeStamp, secretKey);
        if ("get".equals(method)) {
            StringBuilder urlBuilder = new StringBuilder(path);
            urlBuilder.append("?")
                    .append("_appId=").append(appId).append("&")
                    .append("_datas=").append(URLEncoder.encode(dataStr)).append("&")
                    .append("_timeStamp=").append(timeStamp).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_type=").append(0);
            // Only the init endpoint path gets the extra _n field, carrying Config.initExtraParam
            // passed through Encoder.encode; the POST branch does the same.
            if ("http://api.gamesdk.example/Api/Fusion/Init_V2".equals(path)) {
                urlBuilder.append("&_n=").append(Encoder.encode(Config.initExtraParam));
            }

            request = new Request.Builder()
                    .url(urlBuilder.toString())
                    .tag(desType)
                    .build();
        } else if ("post".equals(method)) {
            //=======post方式
            StringBuilder postBodyBuilder = new StringBuilder();
            postBodyBuilder.append("_appId=").append(appId).append("&")
                    .append("_datas=").append(URLEncoder.encode(dataStr)).append("&")
                    .append("_timeStamp=").append(timeStamp).append("&")
                    .append("_sign=").append(1).append("&")
                    .append("_device=").append(0).append("&")
                    .append("_type=").append(0);

            if ("http://api.gamesdk.example/Api/Fusion/Init_V2".equals(path)) {
                postBodyBuilder.append("&_n=").append(Encoder.encode(Config.initExtraParam));
            }
            String dataValue = postBodyBuilder.toString();

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded"), dataValue);

            request = new Request.Builder()
                    .url(path)
                    .post(body)
                    .tag(desType)
                    .build();
        }
        return request;
    }
}
