/*
 * Turns an HTTP response from the SDK's API into a model object chosen by the exact request URL.
 * handleResponse reads the body through HttpStreamHelper and joins it into one string. It then
 * strips a leading byte-order mark and hands the text to the JSONParse method registered for that
 * URL. Any exception from parsing is caught and printed, so callers receive null both for an
 * unrecognised URL and for a body that fails to parse.
 */
package com.weldafen.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ApiResponseFactory {

    public static final boolean DEBUG = false;
    public static final String LOGTAG = "ApiResponseFactory";

    /**
     * webApi must match one of the listed URLs character for character; an added query string or
     * trailing slash falls through every branch and yields null.
     */
    public static Object handleResponse(String webApi, HttpResponse response){
        String result = inputStreamToString(HttpStreamHelper.getInputStreamResponse(response));
        result = clearBom(result);
        Object t=null;
        try {
            if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkInit")) {
                t = JSONParse.parseInitMsg(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkUpdate")) {
                t = JSONParse.parseUpdateApp(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/RequestSMS")) {
                t = JSONParse.parseRequestSMS(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/Register")) {
                t = JSONParse.parseRegister(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/Login")) {
                // Login replies are read by the same parser as Register, into the same
                // LoginMessage fields.
                t = JSONParse.parseRegister(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/GetPay")) {
                t = JSONParse.parseGetPay(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/CenterToPay")) {
                t = JSONParse.parseCenteMsmPay(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/Loginout")) {
                // Loginout and ResetPwd replies are read only for result and msg.
                t = JSONParse.parseLoginout(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/ResetPwd")) {
                t = JSONParse.parseLoginout(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Rolemember/Roleinfo")) {
                // Roleinfo and FusionInit replies go through the init parser, so they produce
                // InitMsg objects.
                t = JSONParse.parseInitMsg(result);
            }else if(webApi.equals("http://api.gamesdk.example/Api/Common/FusionInit")){
                t = JSONParse.parseInitMsg(result);
            }
            
            else if(webApi.equals("http://api.gamesdk.example/Api/Common/FusionLogin")){
                t = JSONParse.parseRegister(result);
            }
            else if(webApi.equals("http://api.gamesdk.example/Api/Member/FusionPay")){
                t = JSONParse.parseFusionpay(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;

    }

    private static String inputStreamToString(InputStream in) {
        String str = "";
        // readLine drops line terminators, so a multi-line body is concatenated without newlines;
        // an IOException leaves str at the empty string it started with.
        try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferReader.readLine()) != null) {
                builder.append(line);
            }
            str = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;

    }

    private static String clearBom(String str) {
        // Only one leading U+FEFF is removed, since the JSON parser expects an opening brace
        // first; an empty string passes through and then makes parsing throw, which handleResponse
        // turns into null.
        if (str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }
}
