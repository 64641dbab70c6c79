/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.be.water_lj.utils;

import com.alibaba.fastjson.JSON;

public class FastjsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
