package com.be.water_lj.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Readings arrive as text; these turn them into numbers and display text. Text that is not a number
 * is shown as it is and counts as 0 in the Float forms.
 */
public class DataTypeUtils {
    /** A water level this close to (or above) the flood-limit level raises the warning. */
    public static final double LEVEL_WARN_GAP = 0.5;
    /** Rainfall (mm) from which the rain warning shows. */
    public static final double RAIN_ALARM = 50;

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static String scaled(String value, int scale, RoundingMode mode) {
        BigDecimal d = decimal(value);
        return d == null ? value : d.setScale(scale, mode).toPlainString();
    }

    /** "12.345" -> "12.35". */
    public static String formatTwoDecimals(String value) {
        return scaled(value, 2, RoundingMode.HALF_UP);
    }

    /** "3.45" -> "3.5". */
    public static String roundToOneDecimal(String value) {
        return scaled(value, 1, RoundingMode.HALF_UP);
    }

    /** Cut, not rounded, to two decimals: "12.349" -> "12.34". */
    public static String truncateDecimals(String value) {
        return scaled(value, 2, RoundingMode.DOWN);
    }

    /** At most two decimals without trailing zeros: "12.50" -> "12.5", "3.00" -> "3". */
    public static String formatNumber(String value) {
        BigDecimal d = decimal(value);
        return d == null ? value : d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static Double parseDoubleOrNull(String value) {
        BigDecimal d = decimal(value);
        return d == null ? null : d.doubleValue();
    }

    public static Float parseFloatOneDecimal(String value) {
        BigDecimal d = decimal(value);
        return d == null ? 0f : d.setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static Float parseFloatTwoDecimals(String value) {
        BigDecimal d = decimal(value);
        return d == null ? 0f : d.setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** True when the level is less than LEVEL_WARN_GAP below the flood-limit level, or above it. */
    public static boolean isDifferenceSmall(String limitLevel, String level) {
        return Double.parseDouble(limitLevel) - Double.parseDouble(level) < LEVEL_WARN_GAP;
    }

    /** True when the rainfall reaches RAIN_ALARM mm. */
    public static boolean isTemperatureAlarm(String rainfall) {
        return Double.parseDouble(rainfall) >= RAIN_ALARM;
    }
}
