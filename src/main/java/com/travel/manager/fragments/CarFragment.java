/*
 * Lists the car entries of a trip and dials a driver when a row is tapped. The entries arrive as a
 * serializable list in the fragment arguments under the key "bean". initViews keeps that list in
 * listBeans and hands the same list to the adapter, so a clicked position indexes the very data
 * the row was drawn from.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.Utils.PhoneUtils;
import com.travel.manager.adapters.CarAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.entity.TravelTripBean;

import java.util.List;

public class CarFragment extends BaseFragment implements OnRecycleViewItemClickListener<Integer>{
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    private CarAdapter carAdapter;

    /**
     * Stays null when the fragment has no arguments, and only then has no adapter.
     */
    private List<TravelTripBean.CarListBean> listBeans;

    /**
     * 填充布局ID
     *
     * @return layout ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car;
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
        // Without arguments no adapter is created and listBeans stays null, so the list shows
        // nothing and no click can arrive.
        Bundle bundle = getArguments();
        if (bundle != null) {
            listBeans = (List<TravelTripBean.CarListBean>) bundle.getSerializable("bean");
            carAdapter = new CarAdapter(getContext(), listBeans);
            carAdapter.setOnRecycleViewItemClickListener(this);
            recycleView.setAdapter(carAdapter);

        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyFetchData() {

    }


    @Override
    public void onItemClick(Integer position) {
        // The position is used directly as an index into listBeans; the driver phone of that entry
        // and llRoot are both handed to PhoneUtils.call.
        PhoneUtils.call(getActivity(), listBeans.get(position).getDriverPhone(),llRoot);
    }
}
