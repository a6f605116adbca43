package com.dordavex.rh.model;

/**
 * 一次接口调用的结果：_code、_msg 及解析出的数据
 */
public class ApiResult {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /** 结果对象的 Result：失败时 isSuccess 为 false */
    public void setSuccess(boolean success) {
        setCode(success ? 0 : -1);
    }

    public void setResult(boolean result) {
        setSuccess(result);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** 服务端的 _msg，与 getMessage 是同一个值 */
    public void setMsg(String msg) {
        setMessage(msg);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
