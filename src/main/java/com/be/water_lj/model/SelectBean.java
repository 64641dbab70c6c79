package com.be.water_lj.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * An entry of a filter list and whether it is selected.
 */
@Data
@AllArgsConstructor
public class SelectBean {
    private String name;
    private boolean selected;
}
