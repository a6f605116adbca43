package com.dordavex.rh.config;

/**
 * 融合接口运行时的公共参数
 */
public class Config {
    public static String rhAppId;
    public static String rhSdk;
    /** 下单数据加密密钥的前半部分，来自配置文件 */
    public static String referer;
    public static String packageName;
    public static String cid;
    public static String cidToken;
    public static String token;
    public static String adv;
    /** 初始化附加参数 _n */
    public static String initExtraParam;
}
