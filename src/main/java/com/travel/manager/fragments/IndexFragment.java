/*
 * Drives the home screen: a three-column grid of nine feature tiles, a top list of picture URLs, a
 * bottom list of CMS entries, and the choice of the current device. loadShterminalList fetches the
 * user's devices into mDeviceList. It selects the one whose id matches the stored TERMINAL_ID, or
 * else the first, and publishes it through GlobalData.setShterminalBean. Most tiles and the title
 * bar's right button first call checkDevice, which needs a published device. EventBus messages of
 * type 4 or 11 reload the devices, and a pick from the device dialog comes back through onClick.
 */
package com.travel.manager.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.travel.manager.BaseFragment;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.IndexEntity;
import com.travel.manager.R;
import com.travel.manager.RecyclerItemDecoration;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.ChatActivity;
import com.travel.manager.activitys.Index.AffectionActivity;
import com.travel.manager.activitys.Index.CareServiceActivity;
import com.travel.manager.activitys.Index.CommunityRescueActivity;
import com.travel.manager.activitys.Index.CuringActivity;
import com.travel.manager.activitys.Index.HealthActivity;
import com.travel.manager.activitys.Index.MapActivity;
import com.travel.manager.activitys.TravelListActivity;
import com.travel.manager.activitys.TravelManagerActivity;
import com.travel.manager.activitys.mine.DeviceAddBeforeActivity;
import com.travel.manager.adapters.IndexAdapter;
import com.travel.manager.adapters.IndexPlusAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.CmsEntity;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.https.data.TravelData;
import com.travel.manager.widgets.MutiDeviceDialog;
import com.travel.manager.widgets.TitleBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment implements OnRecycleViewItemClickListener<Integer>, TitleBar.TitleBarClickListener, View.OnClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private IndexAdapter indexAdapter;
    private IndexPlusAdapter mIndexPlusAdapter;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * Set only by a successful, non-empty device response, and never cleared afterwards. onClick
     * and the device dialog read it by position.
     */
    private List<ShterminalBean> mDeviceList;

    /**
     * Position in mDeviceList of the device published to GlobalData. It is 0 when no stored id
     * matches.
     */
    private int currentTerminalIndex = 0;


    /**
     * 填充布局ID
     *
     * @return layout ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base;
    }

    /**
     * 这个方法实际开发中不一定要，可能为null，请注意
     */
    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 加载设备列表
     */
    private void loadShterminalList() {
        // The loading dialog shown here is closed at the end of the response, whatever its
        // outcome.
        DialogLoad.showLoad(getContext());
        ShterminalData.getShterminalList(new NetCallback<ResultBean<ShterminalBean>>() {

            @Override
            public void onResponse(boolean status, ResultBean<ShterminalBean> entity, String msg) {
                // Reset before counting, since the loop below advances it once per non-matching
                // device. Reset here, so that the answers of overlapping reloads each count from 0.
                currentTerminalIndex = 0;
                // A failed or empty response publishes null, which makes checkDevice block the
                // device-based tiles until a reload finds devices.
                if (status && entity.getPage().getList().size() > 0) {
                    mDeviceList = entity.getPage().getList();
                    // Example: with devices A, B, C and stored id B, the loop adds 1 for A, then
                    // matches B and breaks, leaving the index at 1 and publishing B.
                    String terminalId = KeyValueUtils.getValue("TERMINAL_ID");
                    boolean needSet = true;
                    if (terminalId != null) {
                        for (ShterminalBean temp : mDeviceList) {
                            if (temp.getTerminalId().equals(terminalId)) {
                                needSet = false;
                                break;
                            }
                            currentTerminalIndex++;
                        }
                    }
                    // This case means no stored id, or no device matched it. After a full loop the
                    // counter equals the list size, so it is reset to 0 before the first device is
                    // published.
                    if (needSet) {
                        currentTerminalIndex = 0;
                        GlobalData.setShterminalBean(mDeviceList.get(0));
                    } else {
                        GlobalData.setShterminalBean(mDeviceList.get(currentTerminalIndex));
                    }
                } else {
                    GlobalData.setShterminalBean(null);
                }
                DialogLoad.close();
            }
        });
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        currentTerminalIndex = 0;
        titleBar.init(0, "首页", 0, "", R.mipmap.map_change, "", 0);
        titleBar.setTitleBarClickListener(this);
        GridLayoutManager layoutManage = new GridLayoutManager(getContext(), 3);
        recycleView.setLayoutManager(layoutManage);
        // The grid span count 3 given to the layout manager is also passed to the decoration.
        recycleView.addItemDecoration(new RecyclerItemDecoration(26, 3));
        loadShterminalList();
        // The subscription made here lasts until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register call in initViews; without it EventBus would keep a reference
        // to the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Message types 4 and 11 reload the device list, which also re-runs
     * the stored-id match; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.msgType) {
            case 4:
            case 11:
                loadShterminalList();
                break;
            default:
                break;

        }
    }


    @Override
    protected void initData() {
        recycleView.setBackgroundColor(Color.parseColor("#F5F9FC"));
        List<String> top = new ArrayList<>();
        List<IndexEntity> entities = new ArrayList<>();
        // The order of these nine tiles is the index that onItemClick switches on: 0 opens
        // MapActivity and 8 opens CareServiceActivity.
        entities.add(new IndexEntity("导航定位", R.mipmap.index_located, null, null));
        entities.add(new IndexEntity("健康管理", R.mipmap.index_health, null, null));
        entities.add(new IndexEntity("一键养护", R.mipmap.index_conserve, null, null));
        entities.add(new IndexEntity("语音微聊", R.mipmap.index_chat, null, null));
        entities.add(new IndexEntity("紧急呼救", R.mipmap.index_sos, null, null));
        entities.add(new IndexEntity("社区救护", R.mipmap.index_care, null, null));
        entities.add(new IndexEntity("旅游管理", R.mipmap.index_travel, null, null));
        entities.add(new IndexEntity("旅游产品", R.mipmap.index_product, null, null));
        entities.add(new IndexEntity("医养服务", R.mipmap.index_service, null, null));
        List<CmsEntity> bottomEntitys = new ArrayList<>();

        // The adapter is built only once, so on a later initData the new entities and empty lists
        // are discarded and the existing adapter keeps its data.
        if (indexAdapter == null)
            indexAdapter = new IndexAdapter(getContext(), entities, bottomEntitys, top);
        indexAdapter.setOnRecycleViewItemClickListener(this);
        recycleView.setAdapter(indexAdapter);
        indexAdapter.notifyDataSetChanged();

        // Successful responses replace the adapter's top list with the picture URLs, in response
        // order.
        CommonData.getPictureList("1", new NetCallback<ResultBean<PictureBean>>() {

            @Override
            public void onResponse(boolean status, ResultBean<PictureBean> entity, String msg) {
                if (status) {

                    List<PictureBean> list = entity.getPage().getList();
                    List<String> tempTop = new ArrayList<>();
                    for (PictureBean bean : list) {
                        tempTop.add(bean.getPicUrl());
                    }
                    indexAdapter.setTop(tempTop);
                }
            }
        });

        Map<String, Object> mObjectMap = new HashMap<>();
        // The value stored under PUSH_TOKEN is sent as registrationId. The response is not
        // inspected; its only effect is closing the loading dialog.
        mObjectMap.put("registrationId",KeyValueUtils.getValue("PUSH_TOKEN"));
        CommonData.updateUserInfo(mObjectMap, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                DialogLoad.close();
            }
        });

        // On success the CMS page list replaces the adapter's bottom list; a failure leaves it
        // empty.
        CommonData.getCmsList(1, new NetCallback<ResultBean<CmsEntity>>() {
            @Override
            public void onResponse(boolean status, ResultBean<CmsEntity> entity, String msg) {
                if (status) {
                    indexAdapter.setBottomList(entity.getPage().getList());
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onItemClick(Integer index) {
        switch (index) {
            case 0: {//定位
                // Location needs both a current device and the fine location permission; the map
                // opens only once the permission is granted.
                if (checkDevice()) {
                    RxPermissions rxPermissions = new RxPermissions(getActivity());
                    rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                startActivity(new Intent(getActivity(), MapActivity.class));
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                ToastUtils.showText("无定位权限");
                            } else {
                                ToastUtils.showText("无定位权限");
                            }
                        }
                    });
                }
                break;
            }
            case 1://健康
                if (checkDevice()) {
                    startActivity(new Intent(getContext(), HealthActivity.class));
                }
                break;
            case 2://一键养护
                if (checkDevice()) {
                    startActivity(new Intent(getContext(), CuringActivity.class));
                }
                break;
            case 3://对讲
                if (checkDevice()) {
                    startActivity(new Intent(getContext(), ChatActivity.class));
                }
                break;
            case 4://亲情
                if (checkDevice()) {
                    startActivity(new Intent(getContext(), AffectionActivity.class));
                }
                break;
            // Community rescue, travel products and care services open without checking for a
            // device.
            case 5://社区救护
                startActivity(new Intent(getContext(), CommunityRescueActivity.class));
                break;
            case 6://旅游管理
                if (checkDevice()) {
                    // The trip is fetched before anything opens. A non-null result starts the
                    // manager screen, a null result or a failure shows a toast, and the loading
                    // dialog is closed in every case.
                    DialogLoad.showLoad(getActivity());
                    TravelData.getTravelTrip(new NetCallback<ResultBean<TravelTripBean>>() {
                        @Override
                        public void onResponse(boolean status, ResultBean<TravelTripBean> entity, String msg) {
                            if (status) {
                                if (entity.getResult() != null) {
                                    TravelManagerActivity.start(getActivity(), entity.getResult());
                                } else {
                                    ToastUtils.showText("暂无数据");
                                }
                            } else {
                                ToastUtils.showText(msg);
                            }
                            DialogLoad.close();
                        }
                    });
                }
                break;
            case 7: {//旅游产品
                startActivity(new Intent(getContext(), TravelListActivity.class));
                break;
            }
            case 8://医养服务
                startActivity(new Intent(getContext(), CareServiceActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * When no device is published, this shows a prompt whose confirm button opens the add-device
     * screen. The return value reflects the state at the moment of the call, so every caller stops
     * here and does not wait for the dialog.
     */
    private boolean checkDevice() {
        if (GlobalData.getShterminalBean() == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("请先添加设备").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(getContext(), DeviceAddBeforeActivity.class));
                }
            });
            builder.show();
        }
        return GlobalData.getShterminalBean() != null;
    }

    @Override
    public void leftClick() {

    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        if (checkDevice()) {
            // The dialog gets the device list, the current index and this fragment. This fragment
            // is a View.OnClickListener, so a pick can come back through onClick.
            MutiDeviceDialog dialog = new MutiDeviceDialog(getActivity(), mDeviceList, currentTerminalIndex, IndexFragment.this);
            dialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only LinearLayout views tagged with an Integer are handled; the tag is taken as a
        // position in mDeviceList.
        if (view instanceof LinearLayout && view.getTag() instanceof Integer) {
            int pos = (int) view.getTag();
            // Picking the device that is already current changes nothing. Otherwise the index
            // moves and the chosen device is published through GlobalData.
            if (pos != currentTerminalIndex) {
                currentTerminalIndex = pos;
                GlobalData.setShterminalBean(mDeviceList.get(pos));
            }
        }
    }
}
