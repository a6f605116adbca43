/*
 * Static parsers, called by ResponseParser, that map JSON reply text to model objects. Each reads
 * result and msg at top level and copies data fields only when result is true; absent keys get opt
 * defaults. parseGetPay also writes the purl it receives into the static AppConfig2.purl. That
 * makes it change shared state, and the most recent successful call decides its value.
 */
package com.weldafen.http;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.CodeMsg;
import com.weldafen.model.InitMsg;
import com.weldafen.model.LoginMessage;
import com.weldafen.model.Msg;
import com.weldafen.model.MsmPay;
import com.weldafen.model.PayConfig;
import com.weldafen.model.PayData;
import com.weldafen.model.Reward;
import com.weldafen.model.UpdateApp;
import com.weldafen.model.Valid;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultParser {
    public static Object parseInitMsg(String ret) throws JSONException {
    	InitMsg initMsg=new InitMsg();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        initMsg.setResult(result);
        initMsg.setMsg(jsonObject.optString("msg"));
        // A reply with result false or missing skips data entirely; for example
        // {"result":false,"msg":"expired"} yields an InitMsg holding only false and expired.
        if(result){
        	JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        	initMsg.setToken(jsonObject2.optString("token"));
        	initMsg.setSessid(jsonObject2.optString("sessid"));
        	initMsg.setQq(jsonObject2.optString("qq"));
        	initMsg.setPhone(jsonObject2.optString("phone"));
        	initMsg.setFpwd(jsonObject2.optString("fpwd"));
        	initMsg.setDscret(jsonObject2.optString("dscret"));
        	
        	initMsg.setLibaofloat(jsonObject2.optString("libaofloat"));
        	initMsg.setUserfloat(jsonObject2.optString("userfloat"));
        	initMsg.setServicefloat(jsonObject2.optString("servicefloat"));
        	initMsg.setTuijianfloat(jsonObject2.optString("tuijianfloat"));
        	
        	initMsg.setLibaonew(jsonObject2.optString("libaonew"));
        	initMsg.setServicenew(jsonObject2.optString("servicenew"));
        	
        	// The agree key is stored through setTermsofservice.
        	initMsg.setTermsofservice(jsonObject2.optString("agree"));
        }
        return initMsg;
    }
    public static Object parseUpdateApp(String ret) throws JSONException {
    	UpdateApp updateApp=new UpdateApp();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        updateApp.setResult(result);
        updateApp.setMsg(jsonObject.optString("msg"));
        if(result){
        	JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        	updateApp.setAnnouncemenstatus(jsonObject2.optBoolean("announcemenstatus"));
        	updateApp.setAnnouncementurl(jsonObject2.optString("announcementurl"));
        	updateApp.setUpdatecontent(jsonObject2.optString("updatecontent"));
        	updateApp.setNewversion(jsonObject2.optBoolean("newversion"));
        	updateApp.setVersionurl(jsonObject2.optString("versionurl"));
        	// getString, unlike the opt calls around it, throws when updatetype is absent, making
        	// ResponseParser return null for the whole reply.
        	updateApp.setUpdatetype(jsonObject2.getString("updatetype"));
        }
        return updateApp;
    }
    public static Object parseRequestSMS(String ret) throws JSONException {
        CodeMsg codeMsg = new CodeMsg();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        codeMsg.setResult(result);
        codeMsg.setMsg(jsonObject.optString("msg"));
        if (result) {
            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
            codeMsg.setCode(jsonObject2.optString("code"));
        }
        return codeMsg;
    }
    /**
     * Serves both Register and Login replies; data keys service and tuijian feed the serviceurl
     * and tuijianurl setters, and valid and gameurl are copied as well.
     */
    public static Object parseRegister(String ret) throws JSONException {
    	LoginMessage loginMessage = new LoginMessage();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        loginMessage.setResult(result);
        loginMessage.setMsg(jsonObject.optString("msg"));
        if(result){
        	JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        	loginMessage.setGametoken(jsonObject2.optString("gametoken"));
        	loginMessage.setTime(jsonObject2.optString("time"));
        	loginMessage.setUid(jsonObject2.optString("uid"));
        	loginMessage.setUserurl(jsonObject2.optString("userurl"));
        	loginMessage.setOrderurl(jsonObject2.optString("orderurl"));
        	loginMessage.setUname(jsonObject2.optString("uname"));
        	loginMessage.setPwd(jsonObject2.optString("pwd"));
        	loginMessage.setLibaourl(jsonObject2.optString("libaourl"));
        	loginMessage.setServiceurl(jsonObject2.optString("service"));
        	loginMessage.setTuijianurl(jsonObject2.optString("tuijian"));
        	loginMessage.setValid(jsonObject2.optString("valid"));
        	loginMessage.setGameurl(jsonObject2.optString("gameurl"));
        }
        return loginMessage;
    }
    public static Object parseGetPay(String ret) throws JSONException {
    	PayConfig payConfig = new PayConfig();
        List<PayData> paylist=new ArrayList<PayData>();
        List<Reward> reward=new ArrayList<Reward>();

        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        payConfig.setResult(result);
        payConfig.setMsg(jsonObject.optString("msg"));
        if(result){
        	JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        	// optInt truncates fractional values, so 9.9 gives 9, and an absent key gives 0.
        	payConfig.setGlod(jsonObject2.optInt("glod"));
        	payConfig.setMoney(jsonObject2.optInt("money"));
        	payConfig.setRate(jsonObject2.optInt("rate"));
        	payConfig.setActivity(jsonObject2.optString("activity"));
        	// Every successful GetPay reply overwrites the static AppConfig2.purl, with an empty
        	// string when data lacks purl.
        	AppConfig2.purl = jsonObject2.optString("purl");
        	JSONArray jsonArray=jsonObject2.optJSONArray("paylist");
        	for (int i = 0; i < jsonArray.length(); i++) {
        		// Each paylist element must be a JSON object, or the cast throws, which
        		// ResponseParser catches and turns into a null result.
        		JSONObject js=(JSONObject) jsonArray.opt(i);
        		PayData payData = new PayData();
        		payData.setOverdrawn(js.optLong("overdrawn"));
        		payData.setPaychar(js.optString("paychar"));
        		payData.setPayname(js.optString("payname"));
        		paylist.add(payData);
				
			}
            payConfig.setPaylist(paylist);
            JSONArray reArray=jsonObject2.optJSONArray("reward");
            // The reward array is read after paylist, with amount as an int and award as a double;
            // for example {"amount":30,"award":0.5} gives a Reward of 30 and 0.5.
            for (int i = 0; i < reArray.length(); i++) {
                JSONObject js=(JSONObject) reArray.opt(i);
                Reward item = new Reward();
                item.setAmount(js.optInt("amount"));
                item.setAward(js.optDouble("award"));
                reward.add(item);
            }
            payConfig.setReward(reward);
            return payConfig;
        }
        return payConfig;
    }
    /**
     * Reads only result and msg; ResponseParser uses it for Loginout, ResetPwd and Roleinfo
     * replies.
     */
    public static Object parseLoginout(String ret) throws JSONException {
        Msg msg = new Msg();
        JSONObject jsonObject = new JSONObject(ret);
        msg.setResult(jsonObject.optBoolean("result"));
        msg.setMsg(jsonObject.optString("msg"));
    	return msg;
    }
    
    /**
     * Fills MsmPay from PayUrl and Billno in data (capitalised, case-sensitive keys), then from
     * the fields of the extinfo sub-object; an absent data or extinfo just leaves those fields
     * unset.
     */
    public static Object parseCenterToPay(String ret) throws JSONException{
    	MsmPay msmPay = new MsmPay();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        msmPay.setResult(result);
        msmPay.setMsg(jsonObject.optString("msg"));
        if(result){
        	JSONObject jsonObject2 = jsonObject.optJSONObject("data");
        	if(jsonObject2!=null){
        		msmPay.setPayurl(jsonObject2.optString("PayUrl")+"");
        		msmPay.setBillno(jsonObject2.optString("Billno")+"");
                JSONObject extinfo = jsonObject2.optJSONObject("extinfo");
        		if(extinfo!=null){
                    msmPay.setMz(extinfo.optString("mz") + "");
                    msmPay.setOid(extinfo.optString("oid") + "");
                    msmPay.setSessid(extinfo.optString("sessid") + "");
                    msmPay.setSpid(extinfo.optString("spid") + "");
                    msmPay.setSpurl(extinfo.optString("spurl") + "");
                    msmPay.setWzm(extinfo.optString("wzm") + "");
                    msmPay.setSign(extinfo.optString("sign"));
                }
        	}
        }
    	return msmPay;
    }

    /**
     * Reads the Isshiming reply: result and msg, plus the valid string from data when result is
     * true.
     */
    public static Object parseShimingStatus(String ret) throws JSONException{
        Valid valid = new Valid();
        JSONObject jsonObject = new JSONObject(ret);
        boolean result = jsonObject.optBoolean("result");
        valid.setResult(result);
        valid.setMsg(jsonObject.optString("msg"));
        if(result){
            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
            valid.setValid(jsonObject2.optString("valid"));
        }
        return valid;
    }
}
