/*
 * Shop tab that sets up its title bar with a center title and nothing else.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.adapters.FindAdapter;
import com.travel.manager.widgets.TitleBar;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private FindAdapter findAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Same argument layout as the message tab's title bar, but with 0 where that one passes
        // its sort icon, and no click listener is set.
        titleBar.init(0, "商城", 0, "", 0, "", 0);

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
