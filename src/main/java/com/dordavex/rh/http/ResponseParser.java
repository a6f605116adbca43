/*
 * Decodes API replies into ApiResult objects. parseResult picks its route from the DESType tag
 * that RequestFactory attached. GAME_49 replies go to parseNoticeResult, and all others are read
 * as a JSON envelope with _code, _msg and encrypted _datas. When _code is 0, the endpoint path
 * chooses the decryption key and the JsonResultParser method that builds the data object.
 * parseResponse follows the same envelope route but takes the key directly and reads the body from
 * the OkHttp response itself.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.NoticeResult;
import com.dordavex.rh.config.Config;
import com.dordavex.rh.utils.crypto.CipherUtil;
import com.dordavex.rh.utils.SpUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static ApiResult parseResult(String path, String json, DESType desType) throws
            UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException,
            JSONException {
        json = stripBom(json);

        ApiResult result;
        if (desType.type == DESType.Type.GAME_49) {
            // GAME_49 bodies are decrypted as a whole rather than read as an envelope, so they
            // never reach the _code check.
            result = parseNoticeResult(path, json, desType);
        } else {
            JSONObject root = new JSONObject(json);
            result = new ApiResult();
            // _datas, _code and _msg use strict getters, so a reply missing any of them throws
            // JSONException even when it reports an error.
            String dataStr = root.getString("_datas");
            result.setCode(root.getInt("_code"));
            result.setMsg(root.getString("_msg"));
            // On a nonzero code only code and msg are set, and data is left unset.
            if (result.getCode() == 0) {
                if (path.equals("http://api.gamesdk.example/Api/Fusion/Pay_V2")) {
                    // Pay replies use a separate decryption routine keyed only by the tag key,
                    // with no timestamp.
                    json = CipherUtil.decryptPayData(dataStr, desType.key);
                    result.setData(JsonResultParser.parsePay(json));
                } else {
                    // Other replies carry their own _timeStamp, which joins the tag key in the
                    // same way the request paired its timestamp with secretKey.
                    String timeStamp = root.getString("_timeStamp");
                    json = CipherUtil.decrypt(dataStr, timeStamp, desType.key);

                    // A path that matches none of these branches leaves data unset, even though
                    // decryption succeeded.
                    if (path.equals("http://api.gamesdk.example/Api/Fusion/Init_V2")) {
                        result.setData(JsonResultParser.parseInit(json));
                    } else if (path.equals("http://api.gamesdk.example/Api/Fusion/Login_V2")) {
                        result.setData(JsonResultParser.parseLogin(json));
                    } else if ("http://api.gamesdk.example/Api/Fusion/notice".equals(path)) {
                        result.setData(JsonResultParser.parseNotice(json));
                    }
                }
            }
        }
        return result;
    }

    public static ApiResult parseResponse(String dataMiKey, String path,
                                          Response response) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException,
            JSONException {
        // response.body() must be non-null here, and the whole stream is read into one string.
        String json = SpUtils.readString(response.body().byteStream());
        json = stripBom(json);

        ApiResult result;
        JSONObject root = new JSONObject(json);
        result = new ApiResult();
        String dataStr = root.getString("_datas");

        result.setCode(root.getInt("_code"));
        result.setMsg(root.getString("_msg"));
        if (result.getCode() == 0) {
            if (path.equals("http://api.gamesdk.example/Api/Fusion/Pay_V2")) {
                // Here the pay key combines Config.token, which the last parseLogin set, with
                // dataMiKey, so a login reply must have been parsed first.
                json = CipherUtil.decrypt(dataStr, Config.token, dataMiKey);
                result.setData(JsonResultParser.parsePay(json));
            } else {
                String timeStamp = root.getString("_timeStamp");
                json = CipherUtil.decrypt(dataStr, timeStamp, dataMiKey);

                // Notice replies are not handled on this route and leave data unset.
                if (path.equals("http://api.gamesdk.example/Api/Fusion/Init_V2")) {
                    result.setData(JsonResultParser.parseInit(json));
                } else if (path.equals("http://api.gamesdk.example/Api/Fusion/Login_V2")) {
                    result.setData(JsonResultParser.parseLogin(json));
                }

            }
        }
        return result;
    }

    /**
     * Drops a single leading U+FEFF mark so the JSON parser starts at the opening brace; a null
     * input throws NullPointerException.
     */
    private static String stripBom(String json) {
        if (json.startsWith("\uFEFF")) {
            json = json.substring(1);
        }
        return json;
    }

    public static ApiResult parseNoticeResult(String path, String json, DESType desType)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        json = stripBom(json);
        // Only GAME_49 bodies are decrypted; other tag types are parsed as plain JSON.
        if (desType.type == DESType.Type.GAME_49) {
            json = CipherUtil.decryptResponse(json, desType.key);
        }

        ApiResult result = new ApiResult();
        // Any other path returns a result with no data. Code is set to 0 whatever the notice flag
        // says, so a failed notice is reported only through msg.
        if (path.equals("http://api.gamesdk.example/Api/Fusion/notice")) {
            NoticeResult ar = (NoticeResult) JsonResultParser.parseNotice(json);
            result.setData(ar);
            if (!ar.isResult()) {
                result.setMsg(ar.getMsg());
            }
        }
        result.setCode(0);
        return result;
    }
}
