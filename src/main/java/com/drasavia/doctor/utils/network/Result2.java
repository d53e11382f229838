package com.drasavia.doctor.utils.network;

/**
 * Envelope of every OkGo reply, {code, msg, data}, filled by Gson in CommonCallback2 after data
 * has been decrypted. code 1 is success; any other code carries a message in msg. data is absent
 * (null) when the server sends none.
 */
public class Result2<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
