/*
 * Shows one geofence passed in through the Intent: its name, address and radius as text, and a map
 * centred on the fence with a marker and a translucent circle of the fence radius. start() puts
 * the bean under the "bean" extra and initView() reads it back. initView(Bundle) then builds the
 * map from that bean, so it needs mShterminalfenceBean to be set already. Each lifecycle override
 * also forwards to the MapView so the map follows the activity's create, resume, pause, save and
 * destroy steps.
 */
package com.travel.manager.activitys.Index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.widgets.TitleBar;

public class EnclosureDetailActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.radius)
    TextView radius;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap aMap;
    private ShterminalfenceBean mShterminalfenceBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_enclosure_detail;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "电子围栏详情", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        // The bean is null if the activity was launched without the "bean" extra; start() is the
        // path here that always sets it.
        mShterminalfenceBean = (ShterminalfenceBean) getIntent().getSerializableExtra("bean");
    }

    /**
     * The bean travels as a Serializable extra, so the detail screen gets a deserialized object
     * rather than the caller's list entry.
     */
    public static void start(Activity activity, ShterminalfenceBean bean) {
        Intent intent = new Intent(activity, EnclosureDetailActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap() and any drawing.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.encloser);

        // The marker is added with no position; it is placed only once the centre coordinates
        // parse.
        Marker mMarker = aMap.addMarker(new MarkerOptions()
                .snippet("DefaultMarker")
                .draggable(true)
                .icon(bitmapDescriptor));
        try {
            // The centre is stored as strings and parsed, e.g. "31.23" becomes 31.23; if either
            // does not parse, the camera, marker and circle are skipped, a toast shows the parser
            // message, and the text fields below are still filled.
            LatLng mLocalLatlng = new LatLng(Double.valueOf(mShterminalfenceBean.getCenterLat()), Double.valueOf(mShterminalfenceBean.getCenterLng()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
            mMarker.setPosition(mLocalLatlng);

            // The circle radius is in metres, matching the "米" suffix in the text. Fill and stroke
            // use the same colour, with alpha 30 and 100 out of 255, so the stroke is more opaque
            // than the area.
            aMap.addCircle(new CircleOptions().center(mLocalLatlng)
                    .radius(mShterminalfenceBean.getFenceRadius())
                    .fillColor(Color.argb(30, 51, 173, 212))
                    .strokeColor(Color.argb(100, 51, 173, 212))
                    .strokeWidth(5));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.showText(e.getMessage());
        }

        name.setText("围栏名称:" + mShterminalfenceBean.getFenceName());
        location.setText("地理位置:" + mShterminalfenceBean.getFenceAddress());
        // A radius of 500 is shown as "围栏半径:500米".
        radius.setText("围栏半径:" + mShterminalfenceBean.getFenceRadius() + "米");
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

    @Override
    public void rightClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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
}
