/*
 * Serializable Lombok holder of a role's id, name and comments.
 */
package com.be.water_lj.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 角色
 */
@Data
public class Role implements Serializable {
    private String roleId;
    private String roleName;
    private String comments;
}
