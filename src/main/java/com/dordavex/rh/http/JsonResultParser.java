/*
 * Turns decrypted server JSON into init, login, pay and notice result objects, and as a side
 * effect writes adv, token, cid and cidToken into the static Config fields that later requests
 * read. Each parser copies the top-level Result flag and Msg, and reads the Data object only when
 * Result is true. Optional fields default to empty strings, false or zero through the opt getters,
 * while the fields read with plain getters throw JSONException when absent.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.NoticeResult;
import com.dordavex.rh.model.PayResult;
import com.dordavex.rh.config.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {

    public static Object parseInit(String content) throws JSONException {
        InitResult result = new InitResult();

        JSONObject obj = new JSONObject(content);
        // optBoolean gives false when Result is missing or not a boolean, so such a reply is
        // treated as a failure and Data is never read.
        boolean isResult = obj.optBoolean("Result");

        result.setResult(isResult);
        result.setMsg(obj.optString("Msg"));
        if (isResult) {
            // Throws JSONException if Result is true but Data is missing.
            JSONObject data = obj.getJSONObject("Data");
            result.setIfOpenSelf(data.optString("ifOpenSelf"));
            result.setType(data.optString("type"));
            result.setUpdate(data.optBoolean("update"));
            result.setUrl(data.optString("url"));
            result.setInfo(data.optString("info"));
            result.setH5GameUrl(data.optString("h5_game_url"));
            // Stored in Config rather than in the result, so each successful init overwrites it,
            // with an empty string when the key is absent.
            Config.adv = data.optString("adv");
            result.setRhId(data.optInt("rhid"));
            result.setLoginTag(data.optString("login_tag"));

            JSONObject initinfo = data.optJSONObject("init");
            if (initinfo != null) {
                // Rebuilt from its text so the result holds a separate object from the response
                // tree.
                result.setInitData(new JSONObject(initinfo.toString()));
            }
        }
        if (obj.has("Connect_Msg")) {
            result.setConnectMsg(obj.optString("Connect_Msg"));
        }
        return result;
    }

    public static Object parseLogin(String content) throws JSONException {
        LoginResult result = new LoginResult();
        JSONObject resultObject = new JSONObject(content);
        boolean isResult = resultObject.optBoolean("Result");

        result.setResult(isResult);
        result.setMsg(resultObject.optString("Msg"));
        // Set on every login reply, success or not, so a reply without Token leaves Config.token
        // as an empty string.
        Config.token = resultObject.optString("Token");

        if (isResult) {
            JSONObject data = resultObject.getJSONObject("Data");
            result.setRawJson(resultObject);
            result.setTimestamp(data.optString("Timestamp"));
            result.setUid(data.optString("Uid"));
            // isNull is true for a missing key or an explicit null, so the lowercase key is tried
            // next, and an empty string results if neither key is present.
            if (!data.isNull("Username")) {
                result.setUsername(data.optString("Username"));
            } else {
                result.setUsername(data.optString("username"));
            }

            if (!data.isNull("Sign")) {
                result.setSign(data.optString("Sign"));
            } else {
                result.setSign(data.optString("sign"));
            }

            result.setToken(data.optString("Token"));
            result.setVerifySign(data.optString("VerifySign"));
            result.setUserType(data.optInt("UserType"));

            // Cid and SjToken replace the Config values only when present and non-null, so earlier
            // values survive a login reply that omits them.
            if (!data.isNull("Cid")) {
                Config.cid = data.optString("Cid");
            }

            if (!data.isNull("SjToken")) {
                Config.cidToken = data.optString("SjToken");
            }
        }
        return result;
    }

    public static Object parsePay(String content) throws JSONException {
        PayResult result = new PayResult();
        JSONObject obj = new JSONObject(content);

        boolean isResult = obj.optBoolean("Result");
        result.setResult(isResult);
        result.setMsg(obj.optString("Msg"));
        if (isResult) {
            JSONObject data = obj.getJSONObject("Data");
            // Unlike the other fields, this one uses getString, so a successful pay reply without
            // ifOpenSelf throws.
            result.setIfOpenSelf(data.getString("ifOpenSelf"));
            result.setUid(data.optString("Uid"));
            result.setOrderId(data.optString("orderid"));
            result.setData(data);
        }
        return result;
    }

    public static Object parseNotice(String content) throws JSONException {
        NoticeResult result = new NoticeResult();
        JSONObject obj = new JSONObject(content);

        // Notice parsing is strict: a missing Result or Msg throws instead of defaulting, and Url
        // and Title come from the top level, not from Data.
        boolean isResult = obj.getBoolean("Result");
        result.setResult(isResult);
        result.setMsg(obj.getString("Msg"));

        if (isResult) {
            result.setUrl(obj.optString("Url"));
            result.setTitle(obj.optString("Title"));
        }
        return result;
    }
}
