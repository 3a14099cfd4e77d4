/*
 * Receives the checked zero-based row positions once a multi-select dialog is confirmed.
 */
package com.travel.manager.widgets.dialog;

import java.util.List;

/**
 * 多选事件
 */
public interface OnItemMutiSelectListener {
    void onMutiSelect(List<Integer> select);
}
