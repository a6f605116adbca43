package com.dordavex.rh.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Encoder {
    /** 作为请求参数值编码，未设置时为空 */
    public static String encode(String value) throws UnsupportedEncodingException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
