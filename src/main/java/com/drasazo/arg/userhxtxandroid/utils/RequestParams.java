package com.drasazo.arg.userhxtxandroid.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of the next shop (Retrofit) request: getInstance() starts a new set, addParam adds
 * to it, and paramMap is handed to RetrofitClient.
 */
public class RequestParams {

    /**
     * getInstance() replaces this map rather than clearing it. addParam before getInstance()
     * writes into the previous set.
     */
    public static Map<String, Object> paramMap = new HashMap<>();
    private static final RequestParams instance = new RequestParams();

    private RequestParams() {
    }

    /**
     * Starts a new parameter set. A new map, so a request that is still holding the previous one
     * keeps its parameters.
     */
    public static RequestParams getInstance() {
        paramMap = new HashMap<>();
        return instance;
    }

    /**
     * Adds to the set getInstance() made last; an existing key is overwritten.
     */
    public static void addParam(String key, Object value) {
        paramMap.put(key, value);
    }
}
