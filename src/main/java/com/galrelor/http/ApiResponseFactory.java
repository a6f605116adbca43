/*
 * Turns a raw HTTP response into the object a caller receives. The body is read line by line,
 * joined without line breaks, stripped of a leading byte order mark and logged. It is then parsed
 * by the JSONParse method matched to the endpoint, and several endpoints share a parser, such as
 * register, login and fusion login. An endpoint with no match gets the raw body string, and any
 * parse exception yields null.
 */
package com.galrelor.http;

import com.galrelor.config.WebApi;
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
		
		// The raw text stays the result for any endpoint that has no branch below.
		result = strContent;
		
		LogUtil.i("ejsdk", "request: api="+webApi+" result="+strContent);
		
		try {
			if (webApi.equals(WebApi.ACTION_INIT)) {
				result = JSONParse.parseInitMsg(strContent);
				
			}  else if (webApi.equals(WebApi.ACTION_UPDATE)) {
				result = JSONParse.parseUpdateApp(strContent);
				
			} else if (webApi.equals(WebApi.ACTION_SMS)) {
				result = JSONParse.parseRequestSMS(strContent);
				
			} else if (webApi.equals(WebApi.ACTION_REGISTER)) {//注册
				result = JSONParse.parseRegister(strContent);
				
			} else if (webApi.equals(WebApi.ACTION_LOGON)) {//登陆
				result = JSONParse.parseRegister(strContent);
				
			} else if (webApi.equals(WebApi.ACTION_GETPAY)) {//充值界面
				result = JSONParse.parseGetPay(strContent);

			}else if (webApi.equals(WebApi.ACTION_CENTERTOPAY)) {//中心支付
				result = JSONParse.parseCenteMsmPay(strContent);
				
			}else if (webApi.equals(WebApi.ACTION_LOGINOUT)) {//注销
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals(WebApi.ACTION_RESETPWD)) {//修改密码或找回密码
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals(WebApi.ACTION_ROLEINFO)) {//角色信息
				result = JSONParse.parseLoginout(strContent);
				
			}else if (webApi.equals(WebApi.ACTION_SHIMING)) {//是否有实名验证
				result = JSONParse.parseRequestshiming(strContent);
				
			}else if (WebApi.ACTION_FUSIONINIT.equals(webApi)) {
				result = JSONParse.parseInitMsg(strContent);
				
			}else if (WebApi.ACTION_FUSIONLOGIN.equals(webApi)) {
				result = JSONParse.parseRegister(strContent);
				
			}else if (WebApi.ACTION_FUSIONPAY.equals(webApi)) {//融合支付
				result = JSONParse.parseFusionpay(strContent);
				
			}
		} catch (Exception e) {
			// Callers get null on a parse error, not an error code.
			result = null;
			e.printStackTrace();
		}
		return result;
	}
	
	private static String inputStreamToString(InputStream is) {
		try {
			StringBuilder sb = new StringBuilder();
			// InputStreamReader built this way decodes with the platform default charset, and
			// readLine drops the line terminators.
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			for (String line = rd.readLine(); line != null; line = rd
					.readLine()) {
				sb.append(line);
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An IOException partway through discards what was read and yields an empty string.
		return "";
	}
	
	private static String clearBom(String source){
		// Removes only a single leading U+FEFF character.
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
