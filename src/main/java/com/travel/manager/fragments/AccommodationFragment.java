/*
 * Shows a vertical list of accommodation entries and opens the trip screen when any entry is
 * tapped. initViews gives the list a linear layout manager. initData attaches an adapter that
 * starts with a null list and registers this fragment as its item click listener.
 */
package com.travel.manager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.activitys.TripActivity;
import com.travel.manager.adapters.AccommodationAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;

public class AccommodationFragment extends BaseFragment implements OnRecycleViewItemClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private AccommodationAdapter accommodationAdapter;

    /**
     * 填充布局ID
     *
     * @return layout ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle;
    }

    /**
     * 这个方法实际开发中不一定要，可能为null，请注意
     */
    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter is kept in a field, so a later initData call reuses the same instance rather
        // than building a new one; it is created with a null list.
        if (accommodationAdapter == null) {
            accommodationAdapter = new AccommodationAdapter(getContext(), null);
        }
        accommodationAdapter.setOnRecycleViewItemClickListener(this);
        recycleView.setAdapter(accommodationAdapter);
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onItemClick(Object item) {
        // The clicked item is ignored: every tap opens the same trip screen and passes no data to
        // it.
        startActivity(new Intent(getContext(), TripActivity.class));
    }


}
