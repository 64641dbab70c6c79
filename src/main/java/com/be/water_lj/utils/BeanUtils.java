package com.be.water_lj.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeanUtils {

    /**
     * The JSON array under key as a list of clazz, or null when json has no such array.
     */
    public static <T> List<T> parseList(String json, String key, Class<T> clazz) {
        JSONArray array = JSON.parseObject(json).getJSONArray(key);
        return array == null ? null : array.toJavaList(clazz);
    }

    /**
     * A modifiable set of the given strings.
     */
    public static Set<String> arrayToSet(String[] values) {
        return new HashSet<>(Arrays.asList(values));
    }
}
