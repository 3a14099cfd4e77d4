/*
 * Shows TeamLocationFragment for watch 2 in a bare FragmentActivity and checks its address, map
 * marker, call and navigation intents, and the case of a watch row without latitude. host() passes
 * a VisitorListBean carrying only the terminal id as the "bean" argument and waits until the
 * latest dialog has closed. In the first test phoneAt sets the phone's position before host(), and
 * that latitude comes back as the route's start.
 */
package com.travel.manager.fragments;

import static com.travel.manager.activitys.Index.Screens.click;
import static com.travel.manager.activitys.Index.Screens.phoneAt;
import static com.travel.manager.activitys.Index.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.travel.manager.R;
import com.travel.manager.activitys.Index.GPSNaviActivity;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A travel-group member's watch (TeamLocationFragment), hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class TeamLocationFragmentTest {

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
    }

    /** The fragment for the second seed watch in a plain activity, once its details came. */
    private static FragmentActivity host() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TravelTripBean.VisitorListBean visitor = new TravelTripBean.VisitorListBean();
        // Only terminalId is set, so the address, marker and phone number checked below come from
        // the server's answer for watch 2.
        visitor.setTerminalId("2");
        Bundle args = new Bundle();
        args.putSerializable("bean", visitor);
        TeamLocationFragment fragment = new TeamLocationFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The latest dialog must not be null here. Its closing is taken as the end of the details
        // request.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return host;
    }

    @Test
    public void showsTheMemberWatchAndOpensCallAndNavigation() throws Exception {
        phoneAt(30.2700, 120.1500);
        FragmentActivity host = host();
        View view = host.findViewById(android.R.id.content);
        TextView location = view.findViewById(R.id.location);
        assertEquals("西湖区教工路18号", location.getText().toString());
        // The first marker sits at the watch's latitude, 30.2803, to within 1e-9.
        assertEquals(30.2803, ((MapView) view.findViewById(R.id.mapView)).getMap().getMarkers().get(0).getPosition().latitude, 1e-9);

        click(view.findViewById(R.id.phone));
        assertEquals("tel:13900000022", shadowOf(host).getNextStartedActivity().getDataString());
        click(view.findViewById(R.id.btn_guide));
        Intent navi = shadowOf(host).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // fromLat equals the 30.2700 given to phoneAt, so the route starts at the phone and ends
        // at the watch's longitude, 120.1622.
        assertEquals(30.2700, navi.getDoubleExtra("fromLat", 0), 1e-9);
        assertEquals(120.1622, navi.getDoubleExtra("toLng", 0), 1e-9);
    }

    @Test
    public void aWatchWithoutCoordinatesStillShowsItsAddressAndTime() throws Exception {
        // Row 1 of terminals is read for watch 2 here. Without terminalLat it has no coordinates,
        // yet its address and time must still be shown.
        ApiServer.get().table("terminals").get(1).remove("terminalLat");
        FragmentActivity host = host();
        assertEquals("西湖区教工路18号", ((TextView) host.findViewById(R.id.location)).getText().toString());
        // The time is today's ISO date and 15:10:00, joined by one space.
        assertEquals(LocalDate.now() + " 15:10:00", ((TextView) host.findViewById(R.id.time)).getText().toString());
    }
}
