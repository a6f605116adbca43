package com.dordavex.rh.http;

/**
 * 请求所用的加密方式与密钥，随请求作为 tag 交给响应解析
 */
public class DESType {
    public String key;
    public Type type;

    public enum Type {
        GAME_BLEND, GAME_49
    }
}
