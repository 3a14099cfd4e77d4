/*
 * Tabbed manager for one TravelTripBean passed in through the "bean" extra by start(). A ViewPager
 * linked to a TabLayout shows four fragments built by MyAdapter: team, car, guide and scenic. Each
 * fragment gets a "bean" argument: the trip's visitor list, car list, guide list, or the whole
 * trip for the scenic tab. Tab titles come from R.array.home_nav_titles, and pages are shown and
 * hidden through the FragmentManager rather than destroyed.
 */
package com.travel.manager.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.fragments.CarFragment;
import com.travel.manager.fragments.GuideFragment;
import com.travel.manager.fragments.ScenicFragment;
import com.travel.manager.fragments.TeamFragment;
import com.travel.manager.widgets.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TravelManagerActivity extends BaseActivity implements TitleBar.TitleBarClickListener {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private MyAdapter adapter;
    public static void start(Activity activity, TravelTripBean travelTripBean) {
        Intent intent = new Intent(activity, TravelManagerActivity.class);
        intent.putExtra("bean", travelTripBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_travel_manager;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "旅游管理", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        // With the indicator transparent, the selected tab is marked only by its text colour.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_unselect), getResources().getColor(R.color.date_selected_color));
        // This is null if the activity was not launched through start(), and MyAdapter's
        // constructor would then throw on the first getter.
        TravelTripBean mTravelTripBean = (TravelTripBean) getIntent().getSerializableExtra("bean");
        adapter = new MyAdapter(getSupportFragmentManager(), this, mTravelTripBean);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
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

    /**
     * Builds all four fragments up front, so each one exists before the pager first asks for it.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private String[] tabTitles;
        /**
         * The FragmentManager is kept to run the show and hide transactions below.
         */
        public FragmentManager fm;

        public MyAdapter(FragmentManager fm, Context context, TravelTripBean travelTripBean) {
            super(fm);
            this.fm = fm;
            tabTitles = context.getResources().getStringArray(R.array.home_nav_titles);
            mFragments = new ArrayList<>();
            TeamFragment teamFragment = new TeamFragment();
            Bundle bundle = new Bundle();
            // The cast to Serializable fails at run time if the returned list type does not
            // implement it.
            bundle.putSerializable("bean", (Serializable) travelTripBean.getVisitorList());
            teamFragment.setArguments(bundle);
            mFragments.add(teamFragment);

            CarFragment carFragment = new CarFragment();
            Bundle carBundle = new Bundle();
            carBundle.putSerializable("bean", (Serializable) travelTripBean.getCarList());
            carFragment.setArguments(carBundle);
            mFragments.add(carFragment);

            GuideFragment guideFragment = new GuideFragment();
            Bundle guideBundle = new Bundle();
            guideBundle.putSerializable("bean", (Serializable) travelTripBean.getGuideList());
            guideFragment.setArguments(guideBundle);
            mFragments.add(guideFragment);

            ScenicFragment scenicFragment = new ScenicFragment();
            Bundle travelBundle = new Bundle();
            // The scenic tab gets the whole trip, not one of its lists.
            travelBundle.putSerializable("bean", travelTripBean);
            scenicFragment.setArguments(travelBundle);
            mFragments.add(scenicFragment);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title array, not from mFragments, so an array with more
            // than four entries makes getItem throw IndexOutOfBoundsException.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses the fragment already in the FragmentManager or adds the
            // one from getItem. Showing it then undoes any earlier hide.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        // 页面只隐藏，不销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The super call is skipped, so the fragment stays attached, and instantiateItem shows
            // it again on return.
            Fragment fragment = mFragments.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }
    }
}
