/*
 * Lists a trip's visitors, taken as a serializable list under the "bean" argument, and opens a
 * member screen for the tapped one. initViews gives the RecyclerView a vertical layout manager.
 * initData reads the arguments and calls loadData, which attaches the adapter and routes its
 * clicks to onItemClick.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.activitys.TeamMemberActivity;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.adapters.TeamAdapter;
import com.travel.manager.entity.TravelTripBean;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseFragment implements OnRecycleViewItemClickListener<Integer> {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private TeamAdapter adapter;
    /**
     * Starts empty, so the adapter still has a list when no arguments are passed.
     */
    private List<TravelTripBean.VisitorListBean> mBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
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
        Bundle bundle = getArguments();
        if(bundle!=null){
            mBeans = (List<TravelTripBean.VisitorListBean>) bundle.getSerializable("bean");
        }
        loadData();
    }

    public void loadData() {

        // The adapter is built once over the list it first sees; later calls reattach the same
        // adapter and set the listener again.
        if(adapter==null){
            adapter = new TeamAdapter(getContext(),mBeans);
        }
        adapter.setOnRecycleViewItemClickListener(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onItemClick(Integer position) {



        // position indexes mBeans, the same list the adapter was built with.
        TeamMemberActivity.start(getActivity(),mBeans.get(position));

    }
}
