/*
 * Lists doctors from CommonData.getDoctorList in a RecyclerView, with pull-to-refresh that repeats
 * the load. Each successful load replaces mDoctorBeans and passes it to setData. On the first call
 * setData creates the adapter, attaches it and sets the click listener; after that it only swaps
 * the data. The left title button closes the screen.
 */
package com.travel.manager.activitys.Index;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.ListItemDecoration;
import com.travel.manager.R;
import com.travel.manager.adapters.CareServiceAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.DoctorBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.TitleBar;

import java.util.List;

public class CareServiceActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewItemClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    private CareServiceAdapter careServiceAdapter;
    private List<DoctorBean> mDoctorBeans;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "医养服务", R.mipmap.left_arrow, "", R.mipmap.icon_search, "", 0);
        titleBar.setTitleBarClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        recycleView.addItemDecoration(new ListItemDecoration(this));
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // The swipe spinner stops as soon as the request starts, not when it ends. The
                // load dialog shows progress until the callback arrives.
                swipelayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        DialogLoad.showLoad(this, "数据获取中...", null);
        // On failure the dialog still closes and the current list stays on screen.
        CommonData.getDoctorList(new NetCallback<ResultBean<DoctorBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<DoctorBean> entity, String msg) {
                if (status) {
                    mDoctorBeans = entity.getPage().getList();
                    setData(mDoctorBeans);
                }
                DialogLoad.close();
            }
        });
    }

    /**
     * The adapter is attached and the listener set only once. Later calls pass new data to the
     * same adapter instead of attaching it again.
     */
    private void setData(List<DoctorBean> data) {
        if (careServiceAdapter == null) {
            careServiceAdapter = new CareServiceAdapter(this, data);
            recycleView.setAdapter(careServiceAdapter);
            careServiceAdapter.setOnRecycleViewItemClickListener(this);
        }
        careServiceAdapter.setEntityList(data);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onItemClick(Object o) {
        if (o instanceof ShterminalfenceBean) {

        }
    }
}
