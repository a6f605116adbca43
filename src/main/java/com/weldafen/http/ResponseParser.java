/*
 * Reads an HTTP response body and routes it by exact request URL to a JsonResultParser method,
 * returning the resulting model object. The body is fetched through HttpStreamHelper, joined line
 * by line without separators, and stripped of a leading byte-order mark before parsing. Any
 * exception is caught and printed, so null means either an unmatched URL or a failed parse.
 */
package com.weldafen.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ResponseParser {

    public static Object parseResponse(String webApi, HttpResponse response){
        String result = readStreamToString(HttpStreamHelper.getInputStreamResponse(response));
        result = stripBom(result);
        Object t=null;
        try {
            if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkInit")) {
                t = JsonResultParser.parseInitMsg(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/SdkUpdate")) {
                t = JsonResultParser.parseUpdateApp(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/RequestSMS")) {
                t = JsonResultParser.parseRequestSMS(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/Register")) {
                t = JsonResultParser.parseRegister(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/Login")) {
                // Login replies use the same LoginMessage parser as Register.
                t = JsonResultParser.parseRegister(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/GetPay")) {
                t = JsonResultParser.parseGetPay(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/CenterToPay")) {
                t = JsonResultParser.parseCenterToPay(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Member/Loginout")) {
                t = JsonResultParser.parseLoginout(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Common/ResetPwd")) {
                t = JsonResultParser.parseLoginout(result);
            }else if (webApi.equals("http://api.gamesdk.example/Api/Rolemember/Roleinfo")) {
                // Roleinfo is read with the result-and-msg parser, as are Loginout and ResetPwd.
                t = JsonResultParser.parseLoginout(result);
            }else if(webApi.equals("http://api.gamesdk.example/Api/Member/Isshiming")){
                t = JsonResultParser.parseShimingStatus(result);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;

    }

    private static String readStreamToString(InputStream in) {
        String str = "";
        // InputStreamReader without a charset decodes with the platform default; an IOException
        // leaves the empty string as the result.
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

    private static String stripBom(String str) {
        // Removes one leading U+FEFF, which the JSON parser would reject as the first character;
        // empty input is returned as is.
        if (str.startsWith("\uFEFF")) {
            return str.substring(1);
        }
        return str;
    }
}
