package com.galrelor.http;

import com.galrelor.utils.LogUtil;
import com.weldafen.http.HttpStreamHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ApiResponseFactory {

	public static final String LOGTAG = "ApiResponseFactory";
	public static final boolean DEBUG = false;
	public static Object handleResponse(String webApi,
			HttpResponse response) {
		Object result = null;
		
		String strContent = clearBom(inputStreamToString(HttpStreamHelper
				.getInputStreamResponse(response)));
		
		result = strContent;
		
		LogUtil.i("ejsdk", "request: api="+webApi+" result="+strContent);
		
		try {
			if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkInit")) {
				result = JSONParse.parseInitMsg(strContent);
				
			}  else if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkUpdate")) {
				result = JSONParse.parseUpdateApp(strContent);
				
			} else if (webApi.equals("http://api.gamesdk.example/Api/Common/RequestSMS")) {
				result = JSONParse.parseRequestSMS(strContent);
				
			} else if (webApi.equals("http://api.gamesdk.example/Api/Common/Register")) {//注册
				result = JSONParse.parseRegister(strContent);
				
			} else if (webApi.equals("http://api.gamesdk.example/Api/Common/Login")) {//登陆
				result = JSONParse.parseRegister(strContent);
				
			} else if (webApi.equals("http://api.gamesdk.example/Api/Member/GetPay")) {//充值界面
				result = JSONParse.parseGetPay(strContent);

			}else if (webApi.equals("http://api.gamesdk.example/Api/Member/CenterToPay")) {//中心支付
				result = JSONParse.parseCenteMsmPay(strContent);
				
			}else if (webApi.equals("http://api.gamesdk.example/Api/Member/Loginout")) {//注销
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals("http://api.gamesdk.example/Api/Common/ResetPwd")) {//修改密码或找回密码
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals("http://api.gamesdk.example/Api/Rolemember/Roleinfo")) {//角色信息
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals("http://api.gamesdk.example/Api/Member/Isshiming")) {//是否有实名验证
				result = JSONParse.parseRequestshiming(strContent);
				
			}else if ("http://api.gamesdk.example/Api/Common/FusionInit".equals(webApi)) {
				result = JSONParse.parseInitMsg(strContent);
				
			}else if ("http://api.gamesdk.example/Api/Common/FusionLogin".equals(webApi)) {
				result = JSONParse.parseRegister(strContent);
				
			}else if ("http://api.gamesdk.example/Api/Member/FusionPay".equals(webApi)) {//融合支付
				result = JSONParse.parseFusionpay(strContent);
				
			}
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	private static String inputStreamToString(InputStream is) {
		try {
			StringBuilder sb = new StringBuilder();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			for (String line = rd.readLine(); line != null; line = rd
					.readLine()) {
				sb.append(line);
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	private static String clearBom(String source){
		if(source.startsWith("\uFEFF"))
		{
			StringBuilder sb = new StringBuilder(source);
			sb.delete(0, 1);
			return sb.toString();
		}
		else
		{
			return source;
		}
	}
	
}
