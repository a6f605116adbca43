package com.dordavex.rh.config;

public class SdkConfig {
    /** assets 下的融合配置文件 */
    public static String configFileName = "pelmetor.properties";
}
