/*
 * Trip tab holding a vertical list backed by TripAdapter. initViews sets the layout manager, and
 * initData creates the adapter once, with the fragment's context and null as its data, and
 * attaches it.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.adapters.TripAdapter;

public class TripFragment extends BaseFragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private TripAdapter tripAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {

        // Built only on the first call; later calls reattach the same adapter instance.
        if(tripAdapter==null){
            tripAdapter = new TripAdapter(getContext(),null);
        }
        recycleView.setAdapter(tripAdapter);
    }

    @Override
    protected void lazyFetchData() {

    }
}
