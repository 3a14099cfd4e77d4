/*
 * Shows one day of a tracking terminal's movement on an AMap map. The day is selected from the
 * title bar. initData requests the track for the date held in title and passes the points to
 * initTrack. initTrack clears the previous overlays, then either draws a polyline fitted to the
 * camera or, when the day is empty, fetches the terminal's current position and marks it. The play
 * button animates a SmoothMoveMarker along mLatLngs and toggles between playing and paused.
 * Choosing another date updates title and calls initData again. The lifecycle overrides forward
 * each event to the MapView.
 */
package com.travel.manager.activitys.Index;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.travel.manager.BaseActivity;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.ShterminalTrackBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.DatePickViewDialog;
import com.travel.manager.widgets.DatePickViewOnClickListener;
import com.travel.manager.widgets.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrajectoryActivity extends BaseActivity implements TitleBar.TitleBarClickListener, AMap.OnMapLoadedListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_guide)
    Button mGuideButton;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.time)
    TextView time;

    /**
     * Holds the last track list received for the selected date. initData's callback replaces it
     * and initTrack reads it.
     */
    private List<ShterminalTrackBean> mShterminalTrackBeans;
    private AMap aMap;
    /**
     * Holds the coordinates of the drawn track and is rebuilt by every initTrack call. While it is
     * empty, the play button does nothing.
     */
    private List<LatLng> mLatLngs = new ArrayList<>();
    private Polyline polyline;
    /**
     * Created on the first play click after a load, and removed and set to null when initTrack
     * runs again.
     */
    private SmoothMoveMarker mSmoothMoveMarker;
    /**
     * Records whether the marker is moving. The play button's text mirrors it, showing 播放 when
     * paused and 暂停 when playing.
     */
    private boolean isStart = false;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private DatePickViewDialog mDatePickView;
    private Calendar currentCalendar;
    /**
     * Holds the date formatted as yyyy-MM-dd. It is both the title bar text and the date sent with
     * the track request, so the two always match.
     */
    private String title;
    /**
     * These are captured the first time the date dialog is opened and place the dialog just below
     * the title bar.
     */
    private int anchorHeight;
    private int[] anchorLoc = new int[2];
    /**
     * The terminal's current-position marker, shown only when the selected day has no track
     * points.
     */
    private Marker currentMarker;

    @Override
    protected int getLayout() {
        return R.layout.activity_trajectory;
    }

    @Override
    protected void initView() {
        currentCalendar = Calendar.getInstance();
        title = DateUtils.getDate(currentCalendar, new SimpleDateFormat("yyyy-MM-dd"));
        // The right-hand calendar icon triggers rightClick, which opens the date picker.
        titleBar.init(0, title, R.mipmap.left_arrow, "", R.mipmap.icon_calendar, "", 0);
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView must receive onCreate before getMap is used. The lifecycle overrides below
        // forward resume, pause, save and destroy to it in the same way.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
        aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止旋转
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void initData() {
        // The callback closes this dialog whether the request succeeds or fails.
        DialogLoad.showLoad(this, "数据加载中", null);
        ShterminalData.getShterminalTrackList(title, new NetCallback<ResultBean<ShterminalTrackBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalTrackBean> entity, String msg) {
                if (status) {
                    mShterminalTrackBeans = entity.getPage().getList();
                    // initTrack runs only on success, so a failed request leaves the previous
                    // day's overlays on the map.
                    initTrack();
                } else {
                    ToastUtils.showText(msg);
                }
                DialogLoad.close();
            }
        });
    }

    private void initTrack() {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.enclosure_more);
        // Old overlays are removed first so that switching dates does not stack lines or markers.
        // Resetting the smooth marker, isStart and the button text makes the next play click
        // rebuild the marker on the new points.
        if (polyline != null) {
            polyline.remove();
        }
        if (mSmoothMoveMarker != null) {
            mSmoothMoveMarker.stopMove();
            mSmoothMoveMarker.removeMarker();
            mGuideButton.setText("播放");
            mSmoothMoveMarker = null;
            isStart = false;
        }
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
        mLatLngs.clear();
        // With no points for the day, the code falls back to the terminal whose id is held in
        // GlobalData and shows where it is now.
        if (mShterminalTrackBeans.size() == 0) {
            ToastUtils.showText("没有轨迹");
            DialogLoad.showLoad(this);
            String terminalId = GlobalData.getShterminalBean().getTerminalId();
            ShterminalData.getShterminalInfo(terminalId, new NetCallback<ResultBean<ShterminalBean>>() {
                @Override
                public void onResponse(boolean status, ResultBean<ShterminalBean> entity, String msg) {
                    if (status) {
                        // The marker is added without a position and moved once the coordinates
                        // have been parsed.
                        currentMarker = aMap.addMarker(new MarkerOptions()
                                .snippet("DefaultMarker")
                                .draggable(true)
                                .icon(bitmapDescriptor)
                        );
                        ShterminalBean bean = entity.getResult();
                        // Coordinates arrive as strings and are parsed with Double.valueOf, which
                        // throws NumberFormatException on text that is not numeric.
                        LatLng mLocalLatlng = new LatLng(
                                Double.valueOf(bean.getTerminalLat()),
                                Double.valueOf(bean.getTerminalLng()));
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 15));
                        currentMarker.setPosition(mLocalLatlng);
                    } else {
                        ToastUtils.showText(msg);
                    }
                    DialogLoad.close();
                }
            });
        } else {
            // Every point is included in the builder so that the camera frames the whole route.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ShterminalTrackBean bean : mShterminalTrackBeans) {
                LatLng mLocalLatlng = new LatLng(
                        Double.valueOf(bean.getTerminalLat()),
                        Double.valueOf(bean.getTerminalLng()));
                mLatLngs.add(mLocalLatlng);
                builder.include(mLocalLatlng);
            }
            polyline = aMap.addPolyline(new PolylineOptions().addAll(mLatLngs).width(20.0F).color(Color.argb(255, 51, 173, 212)));
            LatLngBounds bounds = builder.build();
            // Keeps 50 pixels of padding between the route's bounds and the map's edges.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    protected void initListener() {
    }


    @OnClick({R.id.btn_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guide:
                if (mLatLngs.size() == 0) {
                    return;
                }
                // The marker and its path are set up only on the first click after a load. Later
                // clicks only toggle play and pause.
                if (mSmoothMoveMarker == null) {
                    mSmoothMoveMarker = new SmoothMoveMarker(aMap);
                    // 设置滑动的图标
                    mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.track_adress));

                    LatLng drivePoint = mLatLngs.get(0);
                    // Finds the track point nearest to the first point, writes the first point
                    // into that index, and animates from that index to the end. subList returns a
                    // view backed by mLatLngs rather than a copy.
                    Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mLatLngs, drivePoint);
                    mLatLngs.set(pair.first, drivePoint);
                    List<LatLng> subList = mLatLngs.subList(pair.first, mLatLngs.size());

                    // 设置滑动的轨迹坐标点
                    mSmoothMoveMarker.setPoints(subList);
                    // 设置滑动的总时间
                    mSmoothMoveMarker.setTotalDuration(40);
                }

                // Each click flips the state: the first click starts the move and the next one
                // stops it.
                isStart = !isStart;
                if (isStart) {
                    mSmoothMoveMarker.startSmoothMove();
                    mGuideButton.setText("暂停");
                } else {
                    mSmoothMoveMarker.stopMove();
                    mGuideButton.setText("播放");
                }
                break;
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
        // The dialog is built once. Its callback replaces currentCalendar and title, updates the
        // title bar, and reloads through initData, which reaches initTrack to clear the old
        // overlays.
        if (mDatePickView == null) {
            mDatePickView = new DatePickViewDialog(this, currentCalendar, new DatePickViewOnClickListener() {
                @Override
                public void onClickListener(Calendar calendar) {
                    currentCalendar = calendar;
                    title = DateUtils.getDate(currentCalendar, new SimpleDateFormat("yyyy-MM-dd"));
                    titleBar.setBarTitleText(title);
                    initData();
                }
            });
            // The title bar's height and screen position are measured only on the first open, and
            // later opens reuse the stored values.
            anchorHeight = titleBar.getHeight();
            titleBar.getLocationOnScreen(anchorLoc);
        }
        // The y offset is the title bar's screen top plus its height. For example, a top of 72 and
        // a height of 48 place the dialog at 120.
        mDatePickView.showAtLocation(rlRoot, Gravity.TOP, 0, anchorLoc[1] + anchorHeight);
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
