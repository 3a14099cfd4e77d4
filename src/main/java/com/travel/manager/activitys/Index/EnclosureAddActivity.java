/*
 * Lets the user draw a circular geofence on an AMap map and save it for the current terminal. At
 * start, the terminal's stored position is fetched from the server to place the marker and circle.
 * A map tap moves both and starts a reverse-geocode that fills in the address text. The seek bar
 * sets the radius in metres, resizes the circle and picks a zoom level. mLocalLatlng, lon, lat and
 * addressName hold the current centre and address between these callbacks, and rightClick sends
 * them with the name and radius.
 */
package com.travel.manager.activitys.Index;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.LocationUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnclosureAddActivity extends BaseActivity implements TitleBar.TitleBarClickListener , AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.et_name)
    EditText mEditName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.radius)
    TextView radius;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Obtained once from mapView in initView(Bundle); every later map call goes through it.
     */
    private AMap aMap;
    /**
     * Current fence centre. It is null until the terminal info arrives or the map is tapped.
     */
    private LatLng mLocalLatlng;
    private Marker mMarker;
    private Circle mCircle;
    private LocationUtils mLocationUtils;
    /**
     * Text forms of the centre from CommonUtils.getLatLon, sent on save. Like lat and addressName,
     * it stays null until a centre is chosen.
     */
    private String lon;
    private String lat;
    /**
     * Comes from the terminal record at first, then from each successful reverse-geocode result.
     */
    private String addressName;
    //解析坐标点
    private GeocodeSearch geocoderSearch;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_enclosure;
    }

    @Override
    protected void initView() {

        titleBar.init(0, "添加电子围栏", R.mipmap.left_arrow, "",
                0, "保存", 0);
        titleBar.setTitleBarClickListener(this);
        CommonUtils.requestFocus(titleBar);
    }

    /**
     * The MapView gets onCreate with the saved state before its map is fetched and configured; the
     * other lifecycle calls are forwarded to it at the end of this class.
     */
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
        aMap.setOnMapClickListener(this);

        //构造 MarkerOptions 对象
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.encloser);
        // No position is given here; the terminal callback or a map tap places the marker.
        mMarker = aMap.addMarker(new MarkerOptions()
                .snippet("DefaultMarker")
                .draggable(true)
                .icon(bitmapDescriptor));

        // 1000 m is the starting radius. The first circle is drawn with the bar's value once the
        // terminal info or a map tap gives a centre.
        mSeekBar.setProgress(1000);
        // The listener is attached after setProgress, so the starting value does not fire it.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radius.setText("围栏半径：" + String.valueOf(progress) + "米");
                // Without a centre yet there is nothing to zoom to or draw.
                if (mLocalLatlng == null) {
                    return;
                }

                // Smaller radii zoom in further so the circle stays readable. Below 80 m the zoom
                // is 18, and each higher band is one step less, down to 13 below 2000 m; at 2000 m
                // or more the camera stays where it is. For example, 300 m falls under 500 and
                // gives zoom 15.
                if(progress < 80){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
                }else if(progress < 150){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 17));

                }else if(progress < 250){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 16));

                }else  if(progress < 500){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));

                }else if(progress < 1000){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 14));

                }else if(progress < 2000){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 13));

                }

                // With a null centre this only resizes the circle. The circle already exists here,
                // because each place that sets mLocalLatlng calls initEnclosure right after.
                initEnclosure(null, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 读取专属中心的位置，设置地图位置
        try {
            // The try wraps the request set-up, such as reading the terminal id, and shows the
            // message if that fails. The callback runs later, outside it.
            DialogLoad.showLoad(this);
            String terminalId = GlobalData.getShterminalBean().getTerminalId();
            ShterminalData.getShterminalInfo(terminalId, new NetCallback<ResultBean<ShterminalBean>>() {
                @Override
                public void onResponse(boolean status, ResultBean<ShterminalBean> entity, String msg) {
                    if (status) {
                        ShterminalBean bean = entity.getResult();
                        // The stored latitude and longitude are text and are parsed to doubles.
                        // This centre also feeds lon and lat for saving, and on the first centre
                        // the circle is created with the bar's current radius.
                        mLocalLatlng = new LatLng(Double.valueOf(bean.getTerminalLat()), Double.valueOf(bean.getTerminalLng()));
                        addressName = bean.getTerminalAddress();
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
                        mMarker.setPosition(mLocalLatlng);
                        location.setText("地理位置：" + addressName);
                        lon = CommonUtils.getLatLon(mLocalLatlng.longitude);
                        lat = CommonUtils.getLatLon(mLocalLatlng.latitude);
                        initEnclosure(mLocalLatlng, mSeekBar.getProgress());
                    } else {
                        ToastUtils.showText(msg);
                    }

                    DialogLoad.close();
                }
            });

        } catch (Exception e) {
            ToastUtils.showText(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the circle with both values. Later calls move the centre when latLng
     * is non-null and ignore the radius; otherwise they change only the radius.
     */
    private void initEnclosure(LatLng latLng, int raidus) {
        if(mCircle == null){
            // The fill and the outline share one blue with alpha 30 and alpha 100, so the area is
            // faint and its edge stronger.
            mCircle = aMap.addCircle(new CircleOptions().center(latLng)
                    .radius(raidus)
                    .fillColor(Color.argb(30, 51, 173, 212))
                    .strokeColor(Color.argb(100, 51, 173, 212))
                    .strokeWidth(5));
        }else if(latLng != null){
            mCircle.setCenter(latLng);
        }else {
            mCircle.setRadius(raidus);
        }
    }

    @Override
    protected void initData() {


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

    /**
     * Sends the fence with the radius read from the bar. The centre and address are whatever the
     * last terminal load or map tap left; before either happens, lon, lat and addressName go out
     * as null.
     */
    @Override
    public void rightClick() {
        // 保存上传服务器
        Map<String, Object> map = new HashMap<>();
        map.put("fenceName" ,mEditName.getText().toString());
        map.put("centerLng" ,lon);
        map.put("centerLat" ,lat);
        map.put("fenceRadius" ,mSeekBar.getProgress());
        map.put("fenceAddress" ,addressName);
        // addUserId and userId both carry the logged-in user's id.
        map.put("addUserId" , GlobalData.getLoginBean().getUserId());
        map.put("terminalId" , GlobalData.getShterminalBean().getTerminalId());
        map.put("userId" , GlobalData.getLoginBean().getUserId());

        ShterminalData.addShterminalfence(map, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                // On success, message code 1 is posted for subscribers and the screen closes; the
                // server message is shown either way.
                if (status) {
                    EventBus.getDefault().post(new EventBusMessage<>(1));
                    finish();
                }
                ToastUtils.showText(msg);
            }
        });
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap moves the centre, the marker and the circle at once; the address text follows
        // later, in onRegeocodeSearched.
        mLocalLatlng = latLng;
        lon = CommonUtils.getLatLon(latLng.longitude);
        lat = CommonUtils.getLatLon(latLng.latitude);
        mMarker.setPosition(latLng);
        initEnclosure(latLng, mSeekBar.getProgress());
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }


    /**
     * 根据经纬度得到地址信息
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // One GeocodeSearch is created on the first tap and reused for later lookups.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
        }

        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // 设置异步逆地理编码请求
        geocoderSearch.getFromLocationAsyn(query);
        // 设置解析监听
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    /**
     * 接收异步返回的地址
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap search success code. Other codes, and results without a formatted
        // address, leave the previous address in place, and the code is logged in every case.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // The suffix marks the address as approximate to the tapped point.
                addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                location.setText("地理位置：" + addressName);

                // Recentres on the tapped point at zoom 15, replacing any zoom the seek bar chose.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
            }
        }
        Log.w("", "LocationInfo: " +rCode);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
