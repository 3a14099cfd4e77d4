/*
 * An immutable value for one health report row: the type picks the title through getTitle, and the
 * three params carry the row's values as strings.
 */
package com.travel.manager.entity;

import com.travel.manager.R;

/**
 * 健康报告的一行：类型（1 运动，2 心率，3 睡眠，4 血压）决定标题和图标，param1~3 是各行的数值。
 */
public class HealthTypeEntity {

    private int type;
    private String param1;
    private String param2;
    private String param3;

    public HealthTypeEntity(int type, String param1, String param2, String param3) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    public int getType() {
        return type;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    /**
     * Example: type 3 gives the sleep title; any type outside 1 to 4 gives an empty string.
     */
    public String getTitle() {
        switch (type) {
            case 1:
                return "运动";
            case 2:
                return "心率";
            case 3:
                return "睡眠";
            case 4:
                return "血压";
            default:
                return "";
        }
    }

    /**
     * Returns the same icon whatever the type.
     */
    public int getImgRes() {
        return R.mipmap.index_health;
    }
}
