/*
 * Shows the account's bound devices and lets the user refresh, add, delete or edit them. initData
 * fetches the list and loadData binds it to a single adapter that is reused across reloads. The
 * list reloads on a swipe refresh and on EventBus messages of type 4 or 5, such as the one
 * DeviceDetailActivity posts after saving. Deleting asks for confirmation, unbinds the device on
 * the server, removes it locally and, if it was the current global device, picks a replacement.
 */
package com.travel.manager.activitys.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.DeviceListAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewItemClickListener {

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "设备信息", R.mipmap.left_arrow, "", R.mipmap.icon_add,"", 0);
        titleBar.setTitleBarClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);

        // Registered here and unregistered in onDestroy, so events are received only while this
        // activity exists.
        EventBus.getDefault().register(this);
        swipelayout.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void initData() {

        // initData also serves swipe refresh and event reloads, so every reload shows this dialog;
        // the callback closes it and stops the swipe spinner on success and failure alike.
        DialogLoad.showLoad(this, "数据获取中...", null);
        ShterminalData.getShterminalList(new NetCallback<ResultBean<ShterminalBean>>() {
            @Override
            public void onResponse(boolean isSusccess, ResultBean<ShterminalBean> entity, String errorMsg) {

                if (isSusccess) {
                    // Replaces the local list with the server page's list; the delete and position
                    // lookups below index into this same list.
                    mShterminalBeans = entity.getPage().getList();
                    loadData(mShterminalBeans);
                }else {
                    ToastUtils.showText(errorMsg);
                }
                DialogLoad.close();
                swipelayout.setRefreshing(false);
            }
        });

    }

    private DeviceListAdapter deviceListAdapter;
    private List<ShterminalBean> mShterminalBeans;
    /**
     * Creates the adapter and click listener only on the first call; later calls keep the same
     * adapter and just swap its entity list.
     */
    private void loadData(List<ShterminalBean> shterminalBeans) {
        if (deviceListAdapter == null) {
            deviceListAdapter = new DeviceListAdapter(this, shterminalBeans);
            deviceListAdapter.setOnRecycleViewItemClickListener(this);
            recycleView.setAdapter(deviceListAdapter);
        }
        deviceListAdapter.setEntityList(shterminalBeans);
    }

    @Override
    protected void initListener() {
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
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
        // The add button in the title bar opens DeviceAddBeforeActivity.
        startActivity(new Intent(this,DeviceAddBeforeActivity.class));
    }

    /**
     * The adapter reports either a ShterminalBean, which starts the delete flow, or a position,
     * which opens the detail screen; the int cast below depends on that split.
     */
    @Override
    public void onItemClick(Object data) {
        if (data instanceof ShterminalBean) {
          final   ShterminalBean bean = (ShterminalBean)data;
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setTitle("提示").setMessage("删除此设备")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DialogLoad.showLoad(DeviceListActivity.this);
                            ShterminalData.cancleBondedDevices(bean.getTerminalId(), new NetCallback<ResultBean>() {
                                @Override
                                public void onResponse(boolean isSusccess, ResultBean entity, String errorMsg) {
                                    // Example: with three devices, deleting the current one sets
                                    // this flag, clears the global device, removes the entry and
                                    // then makes the first of the two remaining devices current.
                                    // With one device, the global device stays null.
                                    boolean needSetNewDevice = false;
                                    if (isSusccess){
                                        if (GlobalData.getShterminalBean().getTerminalId().equals(bean.getTerminalId())){
                                            // The size is taken before removal, so more than one
                                            // means at least one device remains afterwards.
                                            if (mShterminalBeans .size()>1){
                                                needSetNewDevice = true;
                                            }
                                            GlobalData.setShterminalBean(null);
                                        }
                                        // The deleted entry is dropped from the local list and the
                                        // adapter rebound without refetching from the server.
                                        mShterminalBeans.remove(bean);
                                        loadData(mShterminalBeans);
                                        if (needSetNewDevice){
                                            GlobalData.setShterminalBean(mShterminalBeans.get(0));
                                        }
                                        // Type 11 is not handled by this activity's own
                                        // subscriber, which reacts only to 4 and 5.
                                        EventBus.getDefault().post(new EventBusMessage(11));
                                    }
                                    ToastUtils.showText(errorMsg);
                                    DialogLoad.close();
                                }
                            });
                        }
                    });
            dialog.show();
            return;
        }

        // The position indexes into mShterminalBeans, the list last loaded.
        int postion = (int)data;
        ShterminalBean shterminalBean = mShterminalBeans.get(postion);
        DeviceDetailActivity.start(this,shterminalBean.getUserAvatarImageId(),shterminalBean.getTerminalId(),
                shterminalBean.getUserNickName(), shterminalBean.getTerminalSim());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Types 4 and 5 both trigger a full reload from the server; other types are ignored here.
        switch (event.msgType) {
            case 4:
            case 5:
                initData();
                break;
        }
    }
}
