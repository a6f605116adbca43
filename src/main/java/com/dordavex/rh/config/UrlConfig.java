package com.dordavex.rh.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 各融合接口的请求方式（get / post）
 */
public class UrlConfig {
    public static final Map<String, String> urls = new HashMap<String, String>();

    static {
        urls.put("http://api.gamesdk.example/Api/Fusion/Init_V2", "post");
        urls.put("http://api.gamesdk.example/Api/Fusion/Login_V2", "post");
        urls.put("http://api.gamesdk.example/Api/Fusion/Pay_V2", "post");
        urls.put("http://api.gamesdk.example/Api/Fusion/notice", "post");
    }
}
