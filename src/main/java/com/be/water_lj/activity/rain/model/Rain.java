package com.be.water_lj.activity.rain.model;

/**
 * A rain record; the rain tables keep a list of them.
 */
public class Rain {
}
