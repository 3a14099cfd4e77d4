/*
 * Lets the user create a timed reminder for the current terminal and save it to the server. Three
 * wheels pick the time: a two-entry half-day wheel, an hour wheel holding 00–23 and a minute wheel
 * holding 00–59. Listeners keep the half-day wheel in step with the hour. The type row and the
 * repeat row open pickers whose callbacks write remindName, remindType and remindWeeks. The title
 * bar's right button sends those fields with the wheel time, and on success closes the screen and
 * posts an EventBus message.
 */
package com.travel.manager.activitys.Index;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.dialogs.DialogUtils;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.WheelView;
import com.travel.manager.widgets.dialog.OnItemSelectedListener;
import com.travel.manager.widgets.dialog.SingleSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CuringAddActivity extends BaseActivity implements TitleBar.TitleBarClickListener, DialogUtils.OnRemindRepeatSelectListener, DialogUtils.OnRemindRepeatWeekSelectListener {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.type_text)
    TextView typeText;
    @BindView(R.id.repeat_text)
    TextView repeatText;
    @BindView(R.id.leftWheel)
    WheelView leftWheel;
    @BindView(R.id.midWheel)
    WheelView midWheel;
    @BindView(R.id.rightWheel)
    WheelView rightWheel;

    /**
     * Matches the first entry of the type list built in onViewClicked, so the screen starts with a
     * valid type and the picker opens on it.
     */
    private String remindName = "吃药";
    /**
     * Set only in rightClick, from the wheels, as HH:mm.
     */
    private String remindTimes = "";
    private String remindOnoff = "1";
    /**
     * Repeat code sent to the server: 2 for every day (the default), 1 for once, 3 for chosen
     * weekdays. It is set by onRemindRepeatSelect and onRemindRepeatWeekSelect.
     */
    private int remindType = 2;
    /**
     * Seven-character 0/1 string from onRemindRepeatWeekSelect, Sunday first; empty for the daily
     * and once modes.
     */
    private String remindWeeks = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_curing;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "添加", R.mipmap.left_arrow, "", 0, "保存", 0);
        titleBar.setTitleBarClickListener(this);

        initWheelView();
    }

    @Override
    protected void initData() {
        typeText.setText(remindName);
    }

    /**
     * Calendar.AM_PM gives 0 before noon and 1 after, which matches the order of the two half-day
     * entries. HOUR_OF_DAY indexes straight into the 24-entry hour list, so 15:07 selects index 1,
     * "15" and "07".
     */
    private void initWheelView() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int amPm = calendar.get(Calendar.AM_PM);
        int m = calendar.get(Calendar.MINUTE);



        List<String> leftDataList = new ArrayList<>();
        List<String> midDataList = new ArrayList<>();
        List<String> rightDataList = new ArrayList<>();

        leftDataList.add("上午");
        leftDataList.add("下午");

        // Each index equals its hour, so getSeletedIndex() later yields the hour without parsing
        // the item text.
        for (int i=0; i<24; i++) {
            midDataList.add(String.format("%02d",i));
        }

        for (int i=0; i<60; i++) {
            rightDataList.add(String.format("%02d",i));
        }
        leftWheel.setOffset(1);
        leftWheel.setItems(leftDataList);
        leftWheel.setSeletion(amPm);

        midWheel.setOffset(1);
        midWheel.setItems(midDataList);
        midWheel.setSeletion(h);

        rightWheel.setOffset(1);
        rightWheel.setItems(rightDataList);
        rightWheel.setSeletion(m);



        // The hour wheel is in 24-hour form, so it decides the half: hours 0–11 force the first
        // half-day entry and hours 12–23 force the second.
        midWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if(selectedIndex < 12 && leftWheel.getSeletedIndex() == 1){
                    leftWheel.setSeletion(0);
                }
                if(selectedIndex >= 12 && leftWheel.getSeletedIndex() == 0){
                    leftWheel.setSeletion(1);
                }
            }
        });

        // Switching half moves the hour by 12 in the matching direction: 15 becomes 3 when the
        // first entry is chosen, and 9 becomes 21 when the second is. Hours already in that half
        // are left alone.
        leftWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // 上午
                if(selectedIndex == 0 && midWheel.getSeletedIndex() >= 12){
                    midWheel.setSeletion(midWheel.getSeletedIndex() - 12);
                }
                // 下午
                if(selectedIndex == 1 && midWheel.getSeletedIndex() < 12){
                    midWheel.setSeletion(midWheel.getSeletedIndex() + 12);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        if (remindName.isEmpty()) {
            ToastUtils.showText("请选择提醒类型");
        } else {
            // Only the hour and minute indices form the time, because the hour wheel already holds
            // 24-hour values; indices 9 and 5 give "09:05". The half-day wheel adds nothing to the
            // saved value.
            remindTimes = String.format("%02d:%02d",midWheel.getSeletedIndex(),rightWheel.getSeletedIndex());

            Map<String, Object> map = new HashMap<>();
            map.put("remindName", remindName);
            map.put("remindTimes", remindTimes);
            map.put("remindOnoff", remindOnoff);
            map.put("remindType", remindType);
            map.put("remindWeeks", remindWeeks);
            map.put("remindUserId", GlobalData.getLoginBean().getUserId());

            // If the terminal cannot be read, its message is shown and the request still goes out,
            // without a terminalId entry.
            try {
                map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showText(e.getMessage());
            }
            DialogLoad.showLoad(this, "加载中", null);
            ShterminalData.saveShterminalMind(map, new NetCallback<ResultBean>() {
                @Override
                public void onResponse(boolean status, ResultBean entity, String msg) {
                    // The loading dialog is closed and the server message shown on both outcomes.
                    // Only success closes the screen and posts message code 2 to subscribers.
                    if (status) {
                        finish();
                        EventBus.getDefault().post(new EventBusMessage<>(2));
                    }
                    DialogLoad.close();
                    ToastUtils.showText(msg);
                }
            });
        }

    }

    @OnClick({R.id.rly_type, R.id.repeat})
    public void onViewClicked(View view) {
        int select;
        switch (view.getId()) {
            case R.id.rly_type:
                // The current label is looked up in the list so the dialog opens on the selected
                // type; a label not in the list gives index -1.
                final String temp = typeText.getText().toString();
                final List<String> list = new ArrayList<>();
                list.add("吃药");
                list.add("喝水");
                list.add("康复锻炼");
                list.add("针灸推拿");
                new SingleSelectDialog(this, "请选择提醒类型", list, list.indexOf(temp), new OnItemSelectedListener() {
                    @Override
                    public void onItemSelect(int position) {
                        typeText.setText(list.get(position));
                        remindName = list.get(position);
                    }
                }).show();
                break;
            case R.id.repeat:
                // Turns the current repeat label back into the dialog's option index. Any other
                // text, such as a weekday list written by onRemindRepeatWeekSelect, maps to 2. The
                // activity is passed as both listeners, so either repeat callback below may
                // follow.
                if ("每一天".equals(repeatText.getText().toString())) {
                    select = 0;
                } else if ("仅一次".equals(repeatText.getText().toString())) {
                    select = 1;
                } else {
                    select = 2;
                }
                DialogUtils.showRemindRepeat(select, this, this, this);
                break;
        }
    }

    @Override
    public void onRemindRepeatSelect(int type) {
        // Option 0 stores remindType 2 and option 1 stores 1. Both clear remindWeeks so an earlier
        // weekday choice is not sent, and any other value changes nothing.
        if (type == 0) {
            //每一天
            repeatText.setText("每一天");
            remindType = 2;
            remindWeeks = "";
        }
        if (1 == type) {
            //仅一次
            repeatText.setText("仅一次");
            remindType = 1;
            remindWeeks = "";
        }
    }

    @Override
    public void onRemindRepeatWeekSelect(Boolean[] selectDay) {
        StringBuffer sb = new StringBuffer("");
        StringBuffer weeks = new StringBuffer("");
        if (selectDay != null && selectDay.length == 7) {
            if (selectDay[0]) {
                sb.append("周日" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[1]) {
                sb.append("周一" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[2]) {
                sb.append("周二" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[3]) {
                sb.append("周三" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[4]) {
                sb.append("周四" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[5]) {
                sb.append("周五" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            if (selectDay[6]) {
                sb.append("周六" + "、");
                weeks.append("1");
            } else {
                weeks.append("0");
            }
            // With no day ticked the user is prompted, and the previous repeat state stays as it
            // was.
            if (sb.toString().isEmpty()) {
                ToastUtils.showText("请选择星期");
            } else {
                // Every label piece ends in 、, so cutting at the last one drops the trailing
                // separator.
                String res = sb.toString().substring(0, sb.toString().lastIndexOf("、"));
                repeatText.setText(res);
                remindType = 3;
                remindWeeks = weeks.toString();
            }
        }
    }
}
