/*
 * Hosts the five bottom tabs and shows one fragment per tab in R.id.container_fragment. Each tab's
 * fragment is created the first time its tab is checked and then cached in mFragmentMap by tab id.
 * Switching tabs hides the previous fragment and either adds the new one or shows it if it was
 * already added. mCurrentId tracks the tab whose fragment was last shown, and the static
 * isForeground flag is true only between onResume and onPause.
 */
package com.travel.manager.activitys;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.fragments.FindFragment;
import com.travel.manager.fragments.IndexFragment;
import com.travel.manager.fragments.MessageFragment;
import com.travel.manager.fragments.MineFragment;
import com.travel.manager.fragments.ShopFragment;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tabs)
    RadioGroup       tabs;

    /**
     * The fragment last switched to; switchFragment does nothing when asked to switch to this same
     * fragment again.
     */
    private Fragment               mCurrentFragment = null;
    private FragmentTransaction    mFt;
    private Bundle                 mBundle;
    /**
     * Maps tab ids to fragments; filled lazily in initFragmentById and cleared in onDestroy.
     */
    private HashMap<Integer, Fragment> mFragmentMap     = new HashMap<Integer, Fragment>(4);
    /**
     * Starts at the index tab, which initView checks first.
     */
    private int mCurrentId = R.id.tab_index;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The listener is set before check() so that checking the default tab can reach
        // initFragmentById through onCheckedChanged.
        tabs.setOnCheckedChangeListener(this);
        tabs.check(mCurrentId);
        requestPermissions();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    public void requestPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                        }
                    }
                });
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        initFragmentById(checkedId);
    }

    /**
     * Creates the fragment for id if it is not yet cached, then switches from the previous tab's
     * fragment to it. mCurrentId is updated only after the switch, so the old id supplies the
     * fragment to hide. An unknown id leaves the map unchanged.
     */
    public void initFragmentById(int id) {
        switch (id) {
            case R.id.tab_find:
                if (!mFragmentMap.containsKey(R.id.tab_find)) {
                    mFragmentMap.put(R.id.tab_find, new FindFragment());
                }
                break;
            case R.id.tab_index:
                if (!mFragmentMap.containsKey(R.id.tab_index)) {
                    mFragmentMap.put(R.id.tab_index, new IndexFragment());
                }
                break;
            case R.id.tab_message:
                if (!mFragmentMap.containsKey(R.id.tab_message)) {
                    mFragmentMap.put(R.id.tab_message, new MessageFragment());
                }
                break;
            case R.id.tab_mine:
                if (!mFragmentMap.containsKey(R.id.tab_mine)) {
                    mFragmentMap.put(R.id.tab_mine, new MineFragment());
                }
                break;
            case R.id.tab_shop:
                if (!mFragmentMap.containsKey(R.id.tab_shop)) {
                    mFragmentMap.put(R.id.tab_shop, new ShopFragment());
                }
                break;
            default:
                break;
        }
        switchFragment(mFragmentMap.get(mCurrentId), mFragmentMap.get(id));
        mCurrentId = id;
    }


    /**
     * to is compared with mCurrentFragment by identity. A fragment not yet in the manager is added
     * to the container in the same transaction that hides from; one already added is only shown.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            mFt = getSupportFragmentManager().beginTransaction();
            if (to != null) {
                if (!to.isAdded() && !to.isVisible() && !to.isRemoving()) {
                    mFt.hide(from).add(R.id.container_fragment, to).commit();
                    mFt.show(to);
                } else {
                    mFt.hide(from).show(to).commit();
                }
            }
            mBundle = new Bundle();
            if (mBundle != null) {
                to.setArguments(mBundle);
                mBundle = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFt = null;
        if (mFragmentMap != null && !mFragmentMap.isEmpty()) {
            mFragmentMap.clear();
        }
    }

    /**
     * Static, so other classes can read whether the main screen is in the foreground; it is set in
     * onResume and cleared in onPause.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}
