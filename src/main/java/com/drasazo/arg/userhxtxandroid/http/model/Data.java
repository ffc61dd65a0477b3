package com.drasazo.arg.userhxtxandroid.http.model;

/**
 * Gson target of every shop (Retrofit) reply: status, message and a free-form data value
 * (LinkedTreeMap, ArrayList, Double, String or Boolean).
 */
public class Data {

    private int status;
    private String message;
    /**
     * Field names must match the reply's keys, because a renamed field stays at its default.
     */
    private Object data;

    public Data() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
