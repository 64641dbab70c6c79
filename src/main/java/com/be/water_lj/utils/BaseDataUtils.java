package com.be.water_lj.utils;

import com.alibaba.fastjson.JSON;
import com.be.water_lj.model.Room;

/**
 * Reservoir base data cached by the home tab under "roomBaseData".
 */
public class BaseDataUtils {

    /**
     * The cached reservoir with this number, or null when it is not cached.
     */
    public static Room getRoom(String roomNumber) {
        for (Room room : JSON.parseArray((String) SharedpreUtils.get("roomBaseData", "[]"), Room.class)) {
            if (roomNumber.equals(room.getRoomNumber())) {
                return room;
            }
        }
        return null;
    }
}
