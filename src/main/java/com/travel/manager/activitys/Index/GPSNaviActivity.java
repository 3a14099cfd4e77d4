/*
 * Shows where the watch is relative to the phone. start packs both coordinates into the intent,
 * and initData reads them back, puts a marker on each and fits the camera around both. It then
 * turns the straight-line distance and bearing into a sentence that is shown in tvGuide and
 * spoken. Each lifecycle event is passed on to the MapView, and the speech engine is shut down in
 * onDestroy.
 */
package com.travel.manager.activitys.Index;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.activitys.Index.navi.SystemTTS;
import com.travel.manager.activitys.Index.navi.TTS;
import com.travel.manager.widgets.TitleBar;

import java.util.Locale;

/**
 * Navigation from the phone's position to the watch's: both points on the map, and guidance from
 * their distance and bearing, shown and spoken.
 */
public class GPSNaviActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    /**
     * Eight compass names, clockwise from north, one for each 45-degree sector centred on its
     * direction.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    private AMap aMap;
    private TTS mTTS;

    /**
     * From the phone's own position (fromLat, fromLng) to the watch's (toLat, toLng).
     */
    public static void start(Activity activity, double fromLat, double fromLng, double toLat, double toLng) {
        Intent intent = new Intent(activity, GPSNaviActivity.class);
        // These four keys must match the ones read in initData, where a missing key becomes 0.
        intent.putExtra("fromLat", fromLat);
        intent.putExtra("fromLng", fromLng);
        intent.putExtra("toLat", toLat);
        intent.putExtra("toLng", toLng);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gps_navi;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "导航", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // MapView.onCreate needs the saved state, so the map is set up in this overload, and
        // getMap is read only after onCreate.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom buttons and rotate gestures are off, so the map stays north-up, matching the
        // compass words in the guide.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        mTTS = new SystemTTS(this);
        // init only starts the engine; if it is not ready when initData calls playText, the text
        // is kept and spoken once it is.
        mTTS.init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        LatLng from = new LatLng(intent.getDoubleExtra("fromLat", 0), intent.getDoubleExtra("fromLng", 0));
        LatLng to = new LatLng(intent.getDoubleExtra("toLat", 0), intent.getDoubleExtra("toLng", 0));
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_self))).setPosition(from);
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.enclosure_more))).setPosition(to);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(from).include(to).build(), 50));

        // results[0] is the distance in metres, results[1] the bearing from north, -180 to 180.
        float[] results = new float[2];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        // Below 1000 m the metres are rounded, so 850.4 gives "850米"; otherwise kilometres with
        // one decimal, so 1234 gives "1.2公里". Locale.US keeps the decimal point a dot.
        String distance = results[0] < 1000 ? Math.round(results[0]) + "米" : String.format(Locale.US, "%.1f公里", results[0] / 1000);
        // Adding 360 and taking % 360 maps the bearing into 0–360, and dividing by 45 picks the
        // sector: -30 gives 330 / 45 = 7.33, rounded to 7, "西北". The final % 8 folds near-north
        // bearings back: -10 gives 350 / 45 = 7.78, rounded to 8, then 0, "北".
        String guide = "设备在您的" + DIRECTIONS[Math.round((results[1] + 360) % 360 / 45) % 8] + "方向，距离约" + distance;
        tvGuide.setText(guide);
        mTTS.playText(guide);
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
        // The speech engine is shut down so speaking stops with the screen; the MapView is
        // destroyed after it.
        mTTS.destroy();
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
