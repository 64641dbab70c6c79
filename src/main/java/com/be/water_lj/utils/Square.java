package com.be.water_lj.utils;

public class Square {

    /**
     * Square root of value rounded to the given number of decimals.
     */
    public static double sqrt(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(Math.sqrt(value) * scale) / scale;
    }
}
