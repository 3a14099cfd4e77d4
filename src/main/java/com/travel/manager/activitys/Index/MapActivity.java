/*
 * Shows the current terminal's last reported position on a map and offers a phone call,
 * navigation, and links to trajectory and geofence screens. initView() reads the terminal id from
 * GlobalData. initData() fetches the terminal info, and showLocation() draws the marker and fills
 * the address and time. initView(Bundle) also starts a phone location request that stores
 * mSelfLatlng. Navigation needs both the device position and the phone position, while each
 * lifecycle override forwards to the MapView.
 */
package com.travel.manager.activitys.Index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.travel.manager.BaseActivity;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.LocationUtils;
import com.travel.manager.Utils.PhoneUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

public class MapActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.time)
    TextView time;

    /**
     * The single device marker, removed and re-added on each refresh.
     */
    private Marker mMarker;

    /**
     * The phone's own position from the last successful location callback; it is null until one
     * arrives.
     */
    private LatLng mSelfLatlng;
    /**
     * The device position from the last server coordinates that parsed; it is null until then.
     */
    private LatLng mLocalLatlng;

    private int selected = 0;
    private ShterminalBean mShterminalBean;
    private String terminalId;
    private LocationUtils mLocationUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "导航定位", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        // The id is read once, so refreshes always query the same terminal.
        terminalId = GlobalData.getShterminalBean().getTerminalId();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        // Location updates are stopped only on a failed fix, which also shows the message; a
        // successful fix just replaces mSelfLatlng.
        mLocationUtils = new LocationUtils(this, new LocationUtils.LocationListener() {
            @Override
            public void LocationInfo(boolean status, String msg, AMapLocation aMapLocation) {
                if (status) {
                    mSelfLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                } else {
                    mLocationUtils.stopLocation();
                    ToastUtils.showText(msg);
                }
            }
        });
        mLocationUtils.getLocation();
    }

    @Override
    protected void initData() {
        // The dialog is closed on both outcomes; on failure mShterminalBean keeps the earlier
        // value.
        DialogLoad.showLoad(this);
        ShterminalData.getShterminalInfo(terminalId, new NetCallback<ResultBean<ShterminalBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalBean> entity, String msg) {
                if (status) {
                    // The bean is kept for showLocation() and for callPhone(), which reads its SIM
                    // number.
                    mShterminalBean = entity.getResult();
                    showLocation();
                } else {
                    ToastUtils.showText(msg);
                }
                DialogLoad.close();
            }
        });
    }

    private void showLocation() {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.enclosure_more);

        // The old marker is removed so repeated refreshes don't stack markers.
        if (mMarker != null) {
            mMarker.remove();
        }

        mMarker = aMap.addMarker(new MarkerOptions()
                .draggable(false)
                .icon(bitmapDescriptor));

        // An anchor of (0.5, 0.5) centres the icon on the coordinate.
        mMarker.setAnchor(0.5f, 0.5f);
        // If parsing fails or a coordinate is missing, mLocalLatlng keeps its previous value (null
        // on the first load) and the new marker is left unplaced. The address and time are still
        // shown.
        try {
            mLocalLatlng = new LatLng(Double.valueOf(mShterminalBean.getTerminalLat()), Double.valueOf(mShterminalBean.getTerminalLng()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
            mMarker.setPosition(mLocalLatlng);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            ToastUtils.showText(e.getMessage());
        }

        // The address and time are filled even when the coordinates could not be placed.
        location.setText(mShterminalBean.getTerminalAddress());
        time.setText(mShterminalBean.getTerminalLocationTime());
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Location updates are stopped when the screen is destroyed.
        mLocationUtils.stopLocation();
    }

    //重写onResume()，在执行onResume时执行mapView.onResume ()
    @Override
    protected void onResume() {
        super.onResume();

        mapView.onResume();
    }

    //重写onPause()，在执行onPause时执行mapView.onPause ()
    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();
    }

    //重写onSaveInstanceState 在执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mapView.onSaveInstanceState(outState);
    }

    /**
     * One handler serves all five buttons, dispatched by view id.
     */
    @OnClick({R.id.phone, R.id.btn_guide, R.id.trajectory, R.id.enclosure, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                callPhone();
                break;
            case R.id.btn_guide:
                // The device position is checked first, then the phone's; each missing one gets
                // its own toast and navigation does not start.
                if (mLocalLatlng == null) {
                    ToastUtils.showText("无设备位置坐标");
                    break;
                }

                if (mSelfLatlng == null) {
                    ToastUtils.showText("无当前定位坐标");
                    break;
                }

                // Passes the phone's latitude and longitude first, then the device's.
                GPSNaviActivity.start(this, mSelfLatlng.latitude, mSelfLatlng.longitude, mLocalLatlng.latitude, mLocalLatlng.longitude);
                break;
            case R.id.trajectory:
                startActivity(new Intent(MapActivity.this, TrajectoryActivity.class));
                break;
            case R.id.enclosure:
                startActivity(new Intent(MapActivity.this, EnclosureListActivity.class));
                break;
            case R.id.refresh:
                // Refresh re-fetches the terminal info and redraws the marker; the phone position
                // is left as it is.
                initData();
                break;
        }
    }

    public void callPhone() {
        // Calls are refused before the first successful load and when the SIM number is null or
        // empty.
        if (mShterminalBean == null || mShterminalBean.getTerminalSim() == null || mShterminalBean.getTerminalSim().isEmpty()) {
            ToastUtils.showText("当前拨打的号码为空");
            return;
        }
        PhoneUtils.call(this, mShterminalBean.getTerminalSim(), rlRoot);
    }
}
