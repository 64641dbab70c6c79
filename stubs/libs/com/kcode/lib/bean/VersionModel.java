// Stand-in for AutoUpdate's VersionModel (com.kcode.lib.bean): the update JSON
// {"versionCode":int,"versionName":..,"content":..,"url":..}.
package com.kcode.lib.bean;

import java.io.Serializable;

public class VersionModel implements Serializable {
    public int versionCode;
    public String versionName, content, url;

    public int getVersionCode() {
        return versionCode;
    }
}
