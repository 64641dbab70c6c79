package com.be.water_lj.enums;

/**
 * Reservoir types by the code the server sends in roomType.
 */
public enum RoomTypeEnum {
    SMALL_ONE("1", "小(一)型"),
    SMALL_TWO("2", "小(二)型"),
    MEDIUM("3", "中型"),
    LARGE("4", "大型");

    private final String code;
    private final String label;

    RoomTypeEnum(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * The label of the type with this code, or "" for an unknown code.
     */
    public static String findLabelByCode(String code) {
        for (RoomTypeEnum type : values()) {
            if (type.code.equals(code)) {
                return type.label;
            }
        }
        return "";
    }
}
