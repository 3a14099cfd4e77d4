/*
 * A mutable pair of an int position and a View; nothing is checked, so position stays 0 and view
 * stays null until their setters run.
 */
package com.travel.manager.entity;

import android.view.View;

/**
 * 日历中被点击的格子及其位置
 */
public class ViewPositionEntity {

    private int position;
    private View view;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
