package com.be.water_lj.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * The text that is signed: "k1=v1&k2=v2&...&key=KEY" with the parameters in key order.
     */
    public static String buildSignContent(Map<String, String> params, String key) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        return content.append("key=").append(key).toString();
    }
}
