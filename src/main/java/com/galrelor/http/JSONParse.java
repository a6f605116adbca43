package com.galrelor.http;

import com.galrelor.config.AppConfig;
import com.galrelor.model.CodeMsg;
import com.galrelor.model.InitMsg;
import com.galrelor.model.LoginMessage;
import com.galrelor.model.Msg;
import com.galrelor.model.MsmPay;
import com.galrelor.model.PayConfig;
import com.galrelor.model.PayData;
import com.galrelor.model.Reward;
import com.galrelor.model.UpdateApp;
import com.galrelor.model.Valid;
import com.galrelor.sdk.fusion.entity.FusionPay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns the server's JSON replies into the SDK's models: {result, msg, data{...}}. */
public class JSONParse {
    private static <T extends Msg> T result(T reply, JSONObject json) {
        reply.setResult(json.optBoolean("result"));
        reply.setMsg(json.optString("msg"));
        return reply;
    }

    public static Object parseInitMsg(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        InitMsg initMsg = result(new InitMsg(), jsonObject);
        if (initMsg.getResult()) {
            JSONObject data = jsonObject.optJSONObject("data");
            initMsg.setToken(data.optString("token"));
            initMsg.setSessid(data.optString("sessid"));
            initMsg.setQq(data.optString("qq"));
            initMsg.setPhone(data.optString("phone"));
            initMsg.setFpwd(data.optString("fpwd"));
            initMsg.setDscret(data.optString("dscret"));
            initMsg.setLibaofloat(data.optString("libaofloat"));
            initMsg.setUserfloat(data.optString("userfloat"));
            initMsg.setServicefloat(data.optString("servicefloat"));
            initMsg.setTuijianfloat(data.optString("tuijianfloat"));
            initMsg.setLibaonew(data.optString("libaonew"));
            initMsg.setServicenew(data.optString("servicenew"));
            initMsg.setTermsofservice(data.optString("agree"));
        }
        return initMsg;
    }

    public static Object parseUpdateApp(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        UpdateApp updateApp = result(new UpdateApp(), jsonObject);
        if (updateApp.getResult()) {
            JSONObject data = jsonObject.optJSONObject("data");
            updateApp.setUpdatecontent(data.optString("updatecontent"));
            updateApp.setNewversion(data.optBoolean("newversion"));
            updateApp.setVersionurl(data.optString("versionurl"));
            updateApp.setUpdatetype(data.getString("updatetype"));
        }
        return updateApp;
    }

    public static Object parseRequestSMS(String ret) throws JSONException {
        return result(new CodeMsg(), new JSONObject(ret));
    }

    public static Object parseRegister(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        LoginMessage loginMessage = result(new LoginMessage(), jsonObject);
        if (loginMessage.getResult()) {
            JSONObject data = jsonObject.optJSONObject("data");
            loginMessage.setGametoken(data.optString("gametoken"));
            loginMessage.setTime(data.optString("time"));
            loginMessage.setUid(data.optString("uid"));
            loginMessage.setUserurl(data.optString("userurl"));
            loginMessage.setOrderurl(data.optString("orderurl"));
            loginMessage.setUname(data.optString("uname"));
            loginMessage.setPwd(data.optString("pwd"));
            loginMessage.setLibaourl(data.optString("libaourl"));
            loginMessage.setServiceurl(data.optString("service"));
            loginMessage.setTuijianurl(data.optString("tuijian"));
            loginMessage.setValid(data.optString("valid"));
            loginMessage.setGameurl(data.optString("gameurl"));
        }
        return loginMessage;
    }

    public static Object parseGetPay(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        PayConfig payConfig = result(new PayConfig(), jsonObject);
        if (payConfig.getResult()) {
            JSONObject data = jsonObject.optJSONObject("data");
            payConfig.setMoney(data.optLong("money"));
            payConfig.setRate(data.optLong("rate"));
            payConfig.setActivity(data.optString("activity"));
            AppConfig.PURL = data.optString("purl");
            JSONArray paylist = data.optJSONArray("paylist");
            for (int i = 0; paylist != null && i < paylist.length(); i++) {
                JSONObject js = paylist.getJSONObject(i);
                PayData payData = new PayData();
                payData.setPaychar(js.optString("paychar"));
                payData.setPayname(js.optString("payname"));
                payConfig.getPaylist().add(payData);
            }
            JSONArray rewards = data.optJSONArray("reward");
            for (int i = 0; rewards != null && i < rewards.length(); i++) {
                JSONObject js = rewards.getJSONObject(i);
                Reward reward = new Reward();
                reward.setAmount(js.optInt("amount"));
                reward.setAward(js.optDouble("award"));
                payConfig.getReward().add(reward);
            }
        }
        return payConfig;
    }

    public static Object parseLoginout(String ret) throws JSONException {
        return result(new Msg(), new JSONObject(ret));
    }

    public static Object parseCenteMsmPay(String ret) throws JSONException {
        MsmPay msmPay = new MsmPay();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        msmPay.setResult(result);
        msmPay.setMsg(jsonObject.optString("msg"));
        JSONObject data = jsonObject.optJSONObject("data");
        if (result && data != null) {
            msmPay.setPayurl(data.optString("PayUrl"));
            msmPay.setBillno(data.optString("Billno"));
            JSONObject extinfo = data.optJSONObject("extinfo");
            if (extinfo != null) {
                msmPay.setMz(extinfo.optString("mz"));
                msmPay.setOid(extinfo.optString("oid"));
                msmPay.setSessid(extinfo.optString("sessid"));
                msmPay.setSpid(extinfo.optString("spid"));
                msmPay.setSpurl(extinfo.optString("spurl"));
                msmPay.setWzm(extinfo.optString("wzm"));
                msmPay.setSign(extinfo.optString("sign"));
            }
        }
        return msmPay;
    }

    public static Object parseRequestshiming(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        Valid valid = result(new Valid(), jsonObject);
        if (valid.getResult()) {
            valid.setValid(jsonObject.optJSONObject("data").optString("valid"));
        }
        return valid;
    }

    public static Object parseFusionpay(String ret) throws JSONException {
        JSONObject jsonObject = new JSONObject(ret);
        FusionPay fusionPay = result(new FusionPay(), jsonObject);
        if (fusionPay.getResult()) {
            JSONObject data = jsonObject.optJSONObject("data");
            fusionPay.setUid(data.optString("uid"));
            fusionPay.setOrderid(data.optString("orderid"));
            fusionPay.setPayself(data.optString("payself"));
            fusionPay.setPurl(data.optString("purl"));
            fusionPay.setOrderSign(data.optString("ordersign"));
        }
        return fusionPay;
    }
}
