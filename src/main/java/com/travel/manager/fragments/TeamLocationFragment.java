/*
 * Shows where one visitor's terminal is on an AMap map, and lets the user call its SIM number or
 * navigate to it from their own position. The terminal id comes from the VisitorListBean under the
 * "bean" argument. loadData fetches the terminal record, and showLocation places a marker, moves
 * the camera and fills in the address and time. LocationUtils runs alongside to supply the user's
 * own coordinates, and the guide button needs both those and the terminal's. The fragment forwards
 * its lifecycle calls to the MapView, which the AMap MapView needs in order to render and release
 * correctly.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.Utils.LocationUtils;
import com.travel.manager.Utils.PhoneUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.Index.GPSNaviActivity;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;

public class TeamLocationFragment extends BaseFragment {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    private LocationUtils mLocationUtils;
    private AMap aMap;
    /**
     * Terminal coordinates; set only when showLocation parses both values.
     */
    private LatLng mLocalLatlng;
    /**
     * The user's own coordinates from the latest successful fix; null until one arrives.
     */
    private LatLng mSelfLatlng;
    private Marker mMarker;
    /**
     * Last fetched terminal record; null until the first successful response, which callPhone
     * checks for.
     */
    private ShterminalBean mShterminalBean;
    private String terminalId;
    private TravelTripBean.VisitorListBean mVisitorListBean;

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {
        // The map view gets the saved state here so it can restore itself.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_location;
    }

    @Override
    protected void initViews() {

        // Reuses the map if it has already been obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false); //不显示缩放按钮
        aMap.getUiSettings().setLogoBottomMargin(-50);       //隐藏logo
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转

        //获取定位
        mLocationUtils = new LocationUtils(getActivity(), new LocationUtils.LocationListener() {
            @Override
            public void LocationInfo(boolean isSuccess, String errMsg, AMapLocation location) {
                if (isSuccess) {
                    // Kept only for navigation; no marker is drawn for it.
                    mSelfLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                } else {
                    // A failed fix stops location updates, so mSelfLatlng keeps its last value or
                    // stays null.
                    mLocationUtils.stopLocation();
                    ToastUtils.showText(errMsg);
                }

            }
        });

        mLocationUtils.getLocation();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            mVisitorListBean = (TravelTripBean.VisitorListBean)bundle.getSerializable("bean");
            // Without arguments, terminalId keeps its previous value for the request below.
            terminalId = mVisitorListBean.getTerminalId();
        }
        loadData();
    }

    public void loadData() {

        // Also called by the refresh button; each call fetches a fresh record.
        DialogLoad.showLoad(getContext());
        ShterminalData.getShterminalInfo(terminalId, new NetCallback<ResultBean<ShterminalBean>>() {
            @Override
            public void onResponse(boolean isSuccess, ResultBean<ShterminalBean> entity, String errMsg) {
                if (isSuccess) {
                    mShterminalBean = entity.getResult();
                    // Only a successful response redraws; on failure the previous marker and text
                    // stay.
                    showLocation();
                } else {
                    ToastUtils.showText(errMsg);
                }

                DialogLoad.close();
            }
        });

    }


    private void showLocation() {

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.enclosure_more);
        // Removes the previous marker so that repeated refreshes leave one marker, not a stack of
        // them.
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = aMap.addMarker(new MarkerOptions()
                .draggable(false)
                .icon(bitmapDescriptor));
        // Centers the icon on the coordinate, at half its width and half its height.
        mMarker.setAnchor(0.5f, 0.5f);

        try {
            // Coordinates arrive as strings. If parsing fails or one is missing, the camera, marker
            // position and mLocalLatlng stay unchanged, but the address and time below still update.
            mLocalLatlng = new LatLng(Double.valueOf(mShterminalBean.getTerminalLat()), Double.valueOf(mShterminalBean.getTerminalLng()));
            // Centers the camera on the terminal at zoom level 15.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15f));
            mMarker.setPosition(mLocalLatlng);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            ToastUtils.showText(e.getMessage());
        }

        //设置位置信息
        location.setText(mShterminalBean.getTerminalAddress());
        time.setText(mShterminalBean.getTerminalLocationTime());
    }


    @Override
    protected void lazyFetchData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            // Location updates are stopped together with the map, inside the same null check.
            mLocationUtils.stopLocation();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.phone, R.id.btn_guide, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                callPhone();
                break;
            case R.id.refresh:

                // Refresh reads the arguments again and then fetches again, rather than only
                // fetching.
                initData();

                break;
            case R.id.btn_guide:
                //开启导航
                if (mLocalLatlng == null) {
                    ToastUtils.showText("无设备位置坐标");
                    return;
                }
                if (mSelfLatlng == null) {
                    ToastUtils.showText("无当前定位坐标");
                    return;
                }

                // The user's own position is passed first and the terminal's second.
                GPSNaviActivity.start(getActivity(), mSelfLatlng.latitude, mSelfLatlng.longitude, mLocalLatlng.latitude, mLocalLatlng.longitude);

                break;
            default:
                break;
        }
    }

    public void callPhone() {

        // No record yet, a missing SIM and an empty SIM all get the same message.
        if (mShterminalBean == null || mShterminalBean.getTerminalSim() == null || mShterminalBean.getTerminalSim().isEmpty()) {
            ToastUtils.showText("当前拨打的号码为空");
        } else {
            PhoneUtils.call(getActivity(), mShterminalBean.getTerminalSim(), rlRoot);
        }

    }

}
