/*
 * Receives the zero-based position of the row tapped in a single-select dialog.
 */
package com.travel.manager.widgets.dialog;

/**
 * 单选事件
 */
public interface OnItemSelectedListener {
    void onItemSelect(int pos);
}
