/*
 * Shows one day's health record picked from a horizontal week strip. initData() attaches
 * WeekAdapter and an empty HealthAdapter, then loads today's record. Each date chosen in the strip
 * comes back through onWeekItemSelected(), which updates the heading and fetches that date.
 * getDataFormDate() turns the response into four typed rows for HealthAdapter.
 */
package com.travel.manager.activitys.Index;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.HealthAdapter;
import com.travel.manager.adapters.WeekAdapter;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.CusDate;
import com.travel.manager.entity.HealthTypeEntity;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalHeathBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class HealthActivity extends BaseActivity implements TitleBar.TitleBarClickListener, WeekAdapter.OnWeekSelectedListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.calendar_recycleView)
    RecyclerView calendarRecycleView;
    @BindView(R.id.nowText)
    TextView nowText;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private WeekAdapter weekAdapter;
    private HealthAdapter healthAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_health;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "健康记录", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);

        // A staggered grid with one span in horizontal orientation lays the week items out as a
        // single scrolling row.
        StaggeredGridLayoutManager calManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
        calendarRecycleView.setLayoutManager(calManager);
    }


    @Override
    protected void initData() {
        weekAdapter = new WeekAdapter(this);
        weekAdapter.setOnWeekSelectedListener(this);
        calendarRecycleView.setAdapter(weekAdapter);

        // The scroll is posted 20 ms later so that it runs after the adapter has been attached.
        // The target is screen width × 180 × 7, so a 1080-pixel screen scrolls to position
        // 1,360,800.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarRecycleView.smoothScrollToPosition(CommonUtils.getScreenWidth(HealthActivity.this) * 180 * 7);
            }
        }, 20);

        // Starts with a null list; rows arrive only through setEntityList after a successful
        // request.
        healthAdapter = new HealthAdapter(this, null);
        recycleView.setAdapter(healthAdapter);
        // The heading and the request use different date formats: getNowDate() for display,
        // getCurrentDate() for the request. onWeekItemSelected() likewise uses getDate() and
        // getNumberDate().
        nowText.setText(DateUtils.getNowDate());

        getDataFormDate(DateUtils.getCurrentDate());
    }

    private void getDataFormDate(String date) {
        DialogLoad.showLoad(this);
        ShterminalData.getShterminalHeathRecord(date, new NetCallback<ResultBean<ShterminalHeathBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalHeathBean> entity, String msg) {
                if (status) {
                    // Builds four rows keyed by type 1 to 4: steps with distance and calories,
                    // heart rate, deep and shallow sleep, and blood pressure. Unused value slots
                    // get "", and pressure is joined as, e.g., "120 / 80".
                    List<HealthTypeEntity> list = new ArrayList<>();
                    list.add(new HealthTypeEntity(1, entity.getResult().getStepNumber(), entity.getResult().getDistance(), entity.getResult().getCalories()));
                    list.add(new HealthTypeEntity(2, entity.getResult().getHeart(), "", ""));
                    list.add(new HealthTypeEntity(3, entity.getResult().getDeepSleep(), entity.getResult().getShallowSleep(), ""));
                    list.add(new HealthTypeEntity(4, entity.getResult().getSystolicPressure() + " / " + entity.getResult().getDiastolicPressure(), "", ""));
                    healthAdapter.setEntityList(list);
                } else {
                    // On failure the rows from the previous date stay visible, with only a toast.
                    ToastUtils.showText(msg);
                }
                DialogLoad.close();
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

    }

    @Override
    public void onWeekItemSelected(CusDate cusDate) {
        // A null selection is ignored, so the heading and data stay unchanged.
        if (cusDate != null) {
            nowText.setText(cusDate.getDate());
            getDataFormDate(cusDate.getNumberDate());
        }
    }
}
