/*
 * Builds a three-wheel time picker from a layout. The wheels are a half-day wheel with two
 * entries, an hour wheel from 01 to 12 and a minute wheel from 00 to 59. The constructor inflates
 * the layout into this view, finds the three wheels and only then fills them in initData, because
 * initData needs them to exist.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.travel.manager.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickView extends LinearLayout {
    private WheelView leftWheel;
    private WheelView midWheel;
    private WheelView rightWheel;

    public TimePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.time_pick_view, this);
        leftWheel = findViewById(R.id.leftWheel);
        midWheel = findViewById(R.id.midWheel);
        rightWheel = findViewById(R.id.rightWheel);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        List<String> leftDataList = new ArrayList<>();
        List<String> midDataList = new ArrayList<>();
        List<String> rightDataList = new ArrayList<>();
        leftDataList.add("上午");
        leftDataList.add("下午");
        // i runs from 1 to 12, giving "01" to "12" in each half of the day; the minute list below
        // gives "00" to "59".
        for (int i = 1; i < 13; i++) {
            midDataList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            rightDataList.add(String.format("%02d", i));
        }
        // Each wheel gets its offset first, then its items, then selection 0. Index 0 is 上午, 01
        // and 00 in the three lists.
        leftWheel.setOffset(1);
        leftWheel.setItems(leftDataList);
        leftWheel.setSeletion(0);
        midWheel.setOffset(1);
        midWheel.setItems(midDataList);
        midWheel.setSeletion(0);
        rightWheel.setOffset(1);
        rightWheel.setItems(rightDataList);
        rightWheel.setSeletion(0);

    }


}
