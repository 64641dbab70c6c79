/*
 * Carries a user's login state and profile: credentials, token, remember and auto-login flags,
 * account details and assigned roles. Lombok generates accessors, equals, hashCode and toString
 * over every field.
 */
package com.be.water_lj.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class User implements Serializable {

    private String username;//用户名

    /**
     * Capitalized name; Lombok still generates getToken and setToken.
     */
    private String Token;

    /**
     * Kept as a Date, unlike the Long createTime and lastPasswordResetTime below.
     */
    private Date lastLoginTime;//登录日期

    private Date updateTimeTem;

    private String password;

    /**
     * Primitive booleans get isRemPassword-style getters from Lombok, not getRemPassword.
     */
    private boolean remPassword;//记住密码

    private boolean autoLogin;//自动登录

    /**
     * 用户ID
     */
    private String id;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 联系电话
     */
    private String phone;
    /**
     * 性别
     */
    private String sex;
    /**
     * 用户所在组织机构
     */
    private String organizationName;
    /**
     * 用户角色
     */
    private String roleName;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * E-mail
     */
    private String email;
    /**
     * 是否启用
     */
    private boolean enabled;
    /**
     * 创建日期
     */
    private Long createTime;
    /**
     * 修改密码的时间
     */
    private Long lastPasswordResetTime;
    /**
     * 岗位
     */
    private String jobName;
    /**
     * 部门
     */
    private  String deptName;
    /**
     * 用户角色
     */
    private List<Role> roles;
}
