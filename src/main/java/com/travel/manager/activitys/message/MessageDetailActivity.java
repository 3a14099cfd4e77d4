/*
 * Shows the details of one alarm. start() passes the alarm id as an intent extra, initView(Bundle)
 * reads it and sets up the embedded map, and initData() then requests the alarm from the server
 * while a loading dialog is shown. On a successful response the stored AlarmBean feeds
 * initViews(), which fills the time, address and type labels and then calls showLocation() to
 * place one marker and center the camera on it. The overrides at the end pass each activity
 * lifecycle step (resume, pause, save state, destroy) on to the MapView, each after the superclass
 * call.
 */
package com.travel.manager.activitys.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.alarmTime)
    TextView alarmTime;
    @BindView(R.id.alarmLocation)
    TextView alarmLocation;
    @BindView(R.id.alarmType)
    TextView alarmType;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Read from the "alarmId" extra in initView(Bundle); it is null if the activity was started
     * without that extra, and initData sends whatever value it holds.
     */
    private String alarmId;
    /**
     * Set only from a successful server response; initViews and showLocation read it, so neither
     * may run before that response arrives.
     */
    private AlarmBean mAlarmBean;
    private AMap aMap;
    /**
     * The one alarm marker, kept so that a later call to showLocation can remove it instead of
     * adding a second marker.
     */
    private Marker mMarker;


    @Override
    protected int getLayout() {
        return R.layout.activity_message_detail;
    }


    @Override
    protected void initView() {
        titleBar.init(0, "消息详情", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

    }

    /**
     * The extra key "alarmId" must match the key read in initView(Bundle).
     */
    public static void start(Activity activity, String alarmId) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("alarmId", alarmId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The map view gets onCreate with the saved state before getMap is called, so the map can
        // restore itself; the later lifecycle overrides continue this forwarding.
        mapView.onCreate(savedInstanceState);
        alarmId = getIntent().getStringExtra("alarmId");
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止地图旋转
        // A negative bottom margin moves the map logo down from its default spot.
        aMap.getUiSettings().setLogoBottomMargin(-50);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The callback closes the dialog whether or not the request succeeds.
        DialogLoad.showLoad(this);
        ShterminalData.getAlarmDetail(alarmId, new NetCallback<ResultBean<AlarmBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<AlarmBean> entity, String msg) {
                // On failure msg is dropped and nothing is filled in, so the labels keep their
                // layout defaults and no marker is drawn.
                if (status) {
                    mAlarmBean = entity.getResult();
                    initViews();
                }
                DialogLoad.close();
            }
        });
    }

    private void initViews() {
        alarmTime.setText("报警时间：" + mAlarmBean.getTerminalTime());
        alarmLocation.setText("报警地点：" + mAlarmBean.getAlarmAddress());
        String type = "";
        // Type codes 1 to 3 map to labels. Any other code leaves type empty, so the label shows
        // only the prefix. For example, code 2 gives 报警类型：电子围栏.
        switch (mAlarmBean.getAlarmType()) {
            case 1:
                type = "SOS报警";
                break;
            case 2:
                type = "电子围栏";
                break;
            case 3:
                type = "低电压";
                break;
        }
        alarmType.setText("报警类型：" + type);
        showLocation();

    }

    @OnClick({R.id.llLocation, R.id.llTime})
    public void onViewClicked(View view) {
    }

    private void showLocation() {

        // 标注点的图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.encloser);
        // 创建 Maker
        if (mMarker != null) {
            // Removing the old marker first keeps at most one marker on the map if the details are
            // shown again.
            mMarker.remove();
        }
        // The marker is added without a position and only gets placed once both coordinates parse
        // below.
        mMarker = aMap.addMarker(new MarkerOptions()
                .draggable(true)
                .icon(bitmapDescriptor));
        // Latitude and longitude arrive as strings. If one is missing or not a number, the
        // marker is already added but the camera and marker are not moved, and the parse message
        // is shown as a toast.
        try {
            LatLng mLocalLatlng = new LatLng(Double.valueOf(mAlarmBean.getAlarmLat()), Double.valueOf(mAlarmBean.getAlarmLng()));
            // 更新地图的放大级别
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
            mMarker.setPosition(mLocalLatlng);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            ToastUtils.showText(e.getMessage());
        }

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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
