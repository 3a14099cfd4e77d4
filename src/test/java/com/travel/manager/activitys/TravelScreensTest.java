/*
 * Tests the travel screens under Robolectric against stub replies: the product list and its
 * detail, the group trip screen with four tabs, a team member's detail and the trip plan. Each
 * test seeds a login first and finishes every open activity afterwards. waitFor polls the main
 * looper against a real-time limit so replies from other threads get delivered. laidOut measures a
 * list by hand at a fixed size so its rows and holders exist. tripScreen fetches the trip from the
 * stub and opens the trip screen with it.
 */
package com.travel.manager.activitys;

import static com.travel.manager.https.Reply.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.travel.manager.ActivityStackManager;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.fragments.AccommodationFragment;
import com.travel.manager.holders.BannerViewHolder;
import com.travel.manager.https.Reply;
import com.travel.manager.https.data.TravelData;

import com.travel.manager.activitys.Index.GPSNaviActivity;

import java.time.LocalDate;
import java.time.Period;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The travel screens: products, the group's trip with its tabs, a team member, the trip screen. */
@RunWith(RobolectricTestRunner.class)
public class TravelScreensTest {

    /**
     * Bare activity that only hosts a fragment placed into it by a test.
     */
    public static class Host extends AppCompatActivity {
    }

    @Before
    public void setUp() throws Exception {
        // Seeds the login that the stub's requests run under.
        Reply.seedLogin();
    }

    @After
    public void closeScreens() {
        // Finishing every tracked activity keeps one test's screens from being left open for the
        // next.
        ActivityStackManager.getsInstance().finishAll();
    }

    /**
     * Runs the main looper and sleeps 5 ms until the condition holds, failing if 10,000 ms of wall
     * time pass first.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Measured exactly at 1080 by 4000 and laid out at that size, so the list creates child views
     * and holders the test can read and measure.
     */
    static RecyclerView laidOut(View root) {
        RecyclerView list = root.findViewById(R.id.recycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        // Taps the found view through the Index package's Screens.click.
        com.travel.manager.activitys.Index.Screens.click(root.findViewById(id));
    }

    static TravelManagerActivity tripScreen() throws InterruptedException {
        // The trip comes from the stub through Reply.call and is passed to the screen under the
        // "bean" extra.
        TravelTripBean trip = call(TravelData::getTravelTrip).data.getResult();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelManagerActivity.class).putExtra("bean", trip);
        return Robolectric.buildActivity(TravelManagerActivity.class, intent).setup().get();
    }

    @Test
    public void productsSitUnderTheTravelBannerAndOpenTheirDetail() throws Exception {
        TravelListActivity screen = Robolectric.buildActivity(TravelListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Waits until the adapter is set, row 0 holds the banner, and the banner's first child, a
        // ViewPager, has exactly one page loaded.
        waitFor(() -> {
            RecyclerView.ViewHolder top = list.getAdapter() == null ? null : laidOut(screen.getWindow().getDecorView()).findViewHolderForAdapterPosition(0);
            ViewPager pager = top == null ? null : (ViewPager) ((BannerViewHolder) top).getBanner().getChildAt(0);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 1;
        });
        // Three rows: the banner plus two products.
        assertEquals(3, list.getAdapter().getItemCount());
        View banner = list.findViewHolderForAdapterPosition(0).itemView;
        View product = list.findViewHolderForAdapterPosition(1).itemView;
        // The banner spans the full 1080 width while a product takes at most half of it.
        assertEquals(1080, banner.getWidth());
        assertTrue(product.getWidth() <= 540);
        assertEquals("西湖三日慢游", text(product, R.id.name));
        assertEquals("1280", text(product, R.id.money));

        product.performClick();
        // The tap's intent is captured and used to build the detail screen, which must show the
        // same name and price.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        TravelDetailActivity page = Robolectric.buildActivity(TravelDetailActivity.class, detail).setup().get();
        assertEquals("西湖三日慢游", text(page.getWindow().getDecorView(), R.id.tvName));
        assertEquals("1280", text(page.getWindow().getDecorView(), R.id.money));
        // The description reaches the WebView as loaded data, checked here for a phrase from the
        // stub's text.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData().data.contains("三天两晚"));
    }

    @Test
    public void productsRefusedByTheServerShowItsMessageAndCloseTheLoading() throws Exception {
        // The stub refuses the token "expired"; its message must reach a toast, and the loading
        // dialog must be closed.
        GlobalData.setLoginBean(new Gson().fromJson("{\"userId\":\"1\",\"userToken\":\"expired\"}", LoginBean.class));
        Robolectric.buildActivity(TravelListActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theTripsTabsShowItsTeamCarsGuidesAndPlanAndRowsDial() throws Exception {
        TravelManagerActivity screen = tripScreen();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        TravelManagerActivity.MyAdapter pages = (TravelManagerActivity.MyAdapter) pager.getAdapter();
        assertEquals(4, tabs.getTabCount());
        assertEquals("导游", tabs.getTabAt(2).getText().toString());

        // The first page is the team list with two members, the first named as the stub seeds
        // them.
        RecyclerView team = laidOut(pages.getItem(0).getView());
        assertEquals(2, team.getAdapter().getItemCount());
        assertEquals("李建国", text(team.getChildAt(0), R.id.item_name));
        // Index 0 is unused; pages 1 and 2 each dial the number of their first row.
        String[] dialled = {null, "tel:13700000001", "tel:13700000002"};
        for (int i = 1; i <= 2; i++) {
            // Idling after switching pages lets the page's fragment build its view before the list
            // is laid out.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            laidOut(pages.getItem(i).getView()).getChildAt(0).performClick();
            Intent dial = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(dialled[i], dial.getDataString());
        }
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The last page shows the trip's name and number.
        View plan = pages.getItem(3).getView();
        assertEquals("西湖三日慢游", text(plan, R.id.tvTripName));
        assertEquals("LY0001", text(plan, R.id.tvNumbers));

        // Pages out of reach are only hidden: back on the first tab the team is shown again.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = pages.getItem(0);
        // The first page must still be added and not hidden after the pager moved away and back.
        assertTrue(first.isAdded() && !first.isHidden());
        assertEquals(View.VISIBLE, first.getView().getVisibility());
    }

    @Test
    public void aTeamRowOpensTheMembersDetailsAndWatchToCallAndNavigateTo() throws Exception {
        // The permission and a last known GPS fix give the member screen a device position to
        // start navigation from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        TravelManagerActivity screen = tripScreen();
        Fragment team = ((TravelManagerActivity.MyAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        laidOut(team.getView()).getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        TeamMemberActivity member = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
        View root = member.getWindow().getDecorView();
        assertEquals("李建国", text(root, R.id.tvName));
        // The age is counted from the stub's birth date up to today, so the expected value holds
        // on any day.
        assertEquals(Period.between(LocalDate.of(1946, 3, 8), LocalDate.now()).getYears() + "岁", text(root, R.id.tvAge));
        assertEquals("李华", text(root, R.id.tvLinkName));
        // The address is filled in asynchronously from the member's watch position, so the test
        // waits for it.
        waitFor(() -> text(root, R.id.location).length() > 0);
        assertEquals("西湖区文三路88号", text(root, R.id.location));

        click(root, R.id.phone);
        assertEquals("tel:13900000011", shadowOf(member).getNextStartedActivity().getDataString());
        click(root, R.id.btn_guide);
        Intent navi = shadowOf(member).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // Navigation starts at the device latitude set above and ends at the latitude of the
        // member's watch.
        assertEquals(30.25, navi.getDoubleExtra("fromLat", 0), 1e-6);
        assertEquals(30.2741, navi.getDoubleExtra("toLat", 0), 1e-6);
    }

    @Test
    public void aMemberWithoutBirthdayOrKnownWatchIsZeroAndCannotBeCalledOrReached() throws Exception {
        // A member with no phone or birthday, whose terminal id the stub does not know.
        TravelTripBean.VisitorListBean stranger = new TravelTripBean.VisitorListBean();
        stranger.setVisitorName("张三");
        stranger.setTerminalId("99");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamMemberActivity.class).putExtra("bean", stranger);
        TeamMemberActivity member = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
        View root = member.getWindow().getDecorView();
        assertEquals("0岁", text(root, R.id.tvAge));
        // The stub answers the unknown terminal with a record-not-found message.
        waitFor(() -> ShadowToast.showedToast("记录不存在"));

        click(root, R.id.phone);
        assertTrue(ShadowToast.showedToast("当前拨打的号码为空"));
        click(root, R.id.btn_guide);
        assertTrue(ShadowToast.showedToast("无设备位置坐标"));
        // Neither refused tap started an activity.
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    @Test
    public void anAccommodationRowOpensTheTripScreen() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AccommodationFragment fragment = new AccommodationFragment();
        // commitNow adds the fragment at once, so its view exists for laidOut.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        laidOut(fragment.getView()).getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TripActivity.class.getName(), next.getComponent().getClassName());

        TripActivity trip = Robolectric.buildActivity(TripActivity.class, next).setup().get();
        assertEquals("行程安排", text(trip.getWindow().getDecorView(), R.id.title));
        // The plan screen opens titled with its schedule heading and lists ten rows from the stub.
        assertEquals(10, laidOut(trip.getWindow().getDecorView()).getAdapter().getItemCount());
    }
}
