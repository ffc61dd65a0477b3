package com.drasazo.arg.userhxtxandroid.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns JSON text into maps and lists (org.json types): objects become Map, arrays List, strings
 * String, numbers Integer / Long / Double as org.json reads them, booleans Boolean and JSON null
 * Java null.
 */
public class JsonUtils {

    private static final JsonUtils instance = new JsonUtils();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return instance;
    }

    /**
     * The whole object, converted all the way down. Text that is not a JSON object gives an empty
     * map.
     */
    public Map<String, Object> json2map(String json) {
        try {
            // Any JSONException, including one from the nested conversion, gives an empty map,
            // never a partial one.
            return toMap(new JSONObject(json), true);
        } catch (JSONException e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }

    /**
     * A JSON array of objects as a list of maps. Nested objects and arrays stay JSONObject /
     * JSONArray, so their toString() is JSON again. Text that is not a JSON array gives an empty
     * list.
     */
    public static List<Map<String, Object>> getList(String jsonArray) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Elements that are not objects become null entries, so list indexes match the
                // array.
                list.add(object == null ? null : toMap(object, false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static Map<String, Object> toMap(JSONObject object, boolean deep) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // This is a HashMap, so the key order of the JSON is not kept.
            map.put(key, convert(object.get(key), deep));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // toList is only reached in deep mode, so its elements convert deep as well.
            list.add(convert(array.get(i), true));
        }
        return list;
    }

    private static Object convert(Object value, boolean deep) throws JSONException {
        // JSONObject.NULL is a sentinel compared by identity. The key stays in the map with a null
        // value.
        if (value == JSONObject.NULL) {
            return null;
        }
        // In shallow mode nested containers are returned unchanged.
        if (deep && value instanceof JSONObject) {
            return toMap((JSONObject) value, true);
        }
        if (deep && value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        return value;
    }
}
