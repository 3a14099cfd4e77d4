/*
 * Bundles a message filter into one Serializable object: a type string and start and end
 * Calendars, with plain getters and setters.
 */
package com.travel.manager.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 消息筛选条件：告警类型（"0" 为不筛选）与起止日期
 */
public class MessageSortBean implements Serializable {

    private String type;
    /**
     * The setters keep the given Calendar object itself, so later changes to it show through here.
     */
    private Calendar start;
    private Calendar end;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }
}
