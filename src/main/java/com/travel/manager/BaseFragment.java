/*
 * Runs a fragment's one-time data load only once its view exists and the user can see it.
 * onActivityCreated, setUserVisibleHint and onHiddenChanged each try the load.
 * lazyFetchDataIfPrepared runs it only when the view is ready, no load has run yet, the visible
 * hint is true and the fragment is not hidden. onDestroyView resets both flags, so a rebuilt view
 * loads again.
 */
package com.travel.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of every tab and page: inflates getLayoutId(), binds the views, then runs
 * onSelfCreate(savedInstanceState), initViews() and initData(). lazyFetchData() runs once per
 * view, the first time the fragment is visible (shown, and the current page of a pager).
 */
public abstract class BaseFragment extends Fragment {

    /**
     * True from onActivityCreated until onDestroyView; a pager may set the visible hint before the
     * view exists.
     */
    private boolean isViewPrepared;
    /**
     * Set before lazyFetchData is called, so each view triggers at most one load.
     */
    private boolean hasFetchData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        onSelfCreate(savedInstanceState);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyFetchDataIfPrepared();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        hasFetchData = false;
    }

    private void lazyFetchDataIfPrepared() {
        // getUserVisibleHint is true by default, so a fragment outside a pager loads at
        // onActivityCreated unless it is hidden.
        if (isViewPrepared && !hasFetchData && getUserVisibleHint() && !isHidden()) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    /**
     * 填充布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 视图绑定之后、initViews 之前调用
     */
    protected abstract void onSelfCreate(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 第一次可见时加载数据
     */
    protected abstract void lazyFetchData();
}
