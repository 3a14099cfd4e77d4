/*
 * Edits a message filter made of an alarm type and optional start and end dates, held in a
 * MessageSortBean that start() passes as a serializable extra. Tapping the type row opens a
 * MultiTypeDialog and tapping a date row opens a DatePickDialog. Each writes the choice back into
 * the bean, and initData() redraws the labels from it after every change. The title bar's right
 * button resets the filter, and its left button posts the bean on EventBus with code 8 before
 * going back, which is how the result reaches subscribers.
 */
package com.travel.manager.activitys.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.entity.MessageSortBean;
import com.travel.manager.widgets.DatePickDialog;
import com.travel.manager.widgets.DatePickViewOnClickListener;
import com.travel.manager.widgets.MultiTypeDialog;
import com.travel.manager.widgets.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息筛选
 */
public class MessageSortActivity extends BaseActivity implements TitleBar.TitleBarClickListener, DatePickViewOnClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Changed in place by the pickers and by the reset; leftClick posts this same object.
     */
    private MessageSortBean mMessageSort;
    //判断是否点击的开始时间
    private boolean isStart;
    /**
     * Index of the selected type, handed to MultiTypeDialog. It is kept equal to the bean's type
     * as an int, so type "2" gives 2.
     */
    private int select = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_sort;
    }


    @Override
    protected void initView() {
        titleBar.init(0, "筛选", R.mipmap.left_arrow, "", 0, "重置", 0);
        titleBar.setTitleBarClickListener(this);
        mMessageSort = (MessageSortBean) getIntent().getSerializableExtra("MessageSortBean");
        // The bean extra must be present and its type must be a numeric string; Integer.valueOf
        // turns "3" into select 3.
        select = Integer.valueOf(mMessageSort.getType());
    }

    public static void start(Activity activity, MessageSortBean messageSort) {
        try {
            Intent intent = new Intent(activity, MessageSortActivity.class);
            intent.putExtra("MessageSortBean", messageSort);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Type codes "0" to "3" map to labels, and any other value leaves the label as it was.
        // initData runs again after every change, so it only writes what the bean currently holds.
        switch (mMessageSort.getType()) {
            case "0":
                tvType.setText("全部");
                break;
            case "1":
                tvType.setText("SOS报警");
                break;
            case "2":
                tvType.setText("电子围栏");
                break;
            case "3":
                tvType.setText("低电压");
                break;
        }
        // A null date leaves its label untouched, which is why rightClick writes the prompt text
        // itself after calling initData.
        if (mMessageSort.getStart() != null) {
            tvStart.setText(DateUtils.getDate(mMessageSort.getStart(), new SimpleDateFormat("yyyy-MM-dd")));
        }
        if (mMessageSort.getEnd() != null) {
            tvEnd.setText(DateUtils.getDate(mMessageSort.getEnd(), new SimpleDateFormat("yyyy-MM-dd")));
        }
    }

    @OnClick({R.id.llEndTime, R.id.llStartTime, R.id.llType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llEndTime:
                // Both date dialogs report to the same onClickListener, so isStart records which
                // row opened the picker. The picker starts on the stored date or, if none is set,
                // on today.
                isStart = false;
                DatePickDialog endDatePickDialog = new DatePickDialog(this,
                        mMessageSort.getEnd() == null ? Calendar.getInstance() : mMessageSort.getEnd(),
                        this);
                endDatePickDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.llStartTime:
                isStart = true;
                DatePickDialog startDatePickDialog = new DatePickDialog(this,
                        mMessageSort.getStart() == null ? Calendar.getInstance() : mMessageSort.getStart(),
                        this);
                startDatePickDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.llType:
                // The clicked view carries the type code as a String tag; the label, the bean's
                // type and select are all updated from that one value.
                MultiTypeDialog multiTypeDialog = new MultiTypeDialog(this, select, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String type = (String) v.getTag();
                        switch (type) {
                            case "0":
                                tvType.setText("全部");
                                break;
                            case "1":
                                tvType.setText("SOS报警");
                                break;
                            case "2":
                                tvType.setText("电子围栏");
                                break;
                            case "3":
                                tvType.setText("低电压");
                                break;
                        }
                        mMessageSort.setType(type);
                        select = Integer.valueOf(type);
                    }
                });
                multiTypeDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void leftClick() {
        // Code 8 marks this filter result for EventBus subscribers; the post happens before
        // leaving so they get the final bean.
        EventBus.getDefault().post(new EventBusMessage<>(8, mMessageSort));
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        // The reset sets type "0" and clears both dates, and select is set to 0 to match, so the
        // type dialog opens on "全部".
        mMessageSort.setType("0");
        select = 0;
        mMessageSort.setStart(null);
        mMessageSort.setEnd(null);
        // initData refreshes the type label to 全部; since both dates are now null it leaves their
        // labels alone, so the prompts are written next.
        initData();
        tvStart.setText("请选择开始时间");
        tvEnd.setText("请选择结束时间");

    }

    @Override
    public void onClickListener(Calendar calendar) {
        // Stores the picked date as start or end depending on the row last tapped, then redraws
        // the labels.
        if (isStart) {
            mMessageSort.setStart(calendar);
        } else {
            mMessageSort.setEnd(calendar);
        }
        initData();
    }
}
