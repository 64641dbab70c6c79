/*
 * Keeps the logged-in user as a JSON string under the "curuser" key through SharedpreUtils and
 * parses it back into a User with fastjson.
 */
package com.be.water_lj.base;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.model.User;
import com.be.water_lj.utils.SharedpreUtils;

public class ContextUserUtils {

    public static User getCurrentUser() {
        return JSON.parseObject((String) SharedpreUtils.get("curuser", ""), User.class);
    }

    public static void setCurrentUser(String json) {
        // The string is stored as given and parsed only on read, so malformed JSON shows up in
        // getCurrentUser.
        SharedpreUtils.put("curuser", json);
    }
}
