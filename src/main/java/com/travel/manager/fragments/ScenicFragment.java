/*
 * Shows one trip's details: a TravelTripBean passed under the "bean" argument fills the name,
 * days, traveller count, start and end dates and content text.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.entity.TravelTripBean;

public class ScenicFragment extends BaseFragment {

    @BindView(R.id.tvTripName)
    TextView tvTripName;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvNumbers)
    TextView tvNumbers;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenic;
    }

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

        // Without arguments, the six views keep whatever text the layout gives them.
        Bundle bundle = getArguments();
        if(bundle!=null){
            // The "bean" entry has to be a TravelTripBean, or this cast throws ClassCastException.
            TravelTripBean travelTripBean = (TravelTripBean)bundle.getSerializable("bean");
            tvTripName.setText(travelTripBean.getTripName());
            tvDays.setText(travelTripBean.getTripDays());
            tvNumbers.setText(travelTripBean.getTripNumber());
            tvStartTime.setText(travelTripBean.getStartDate());
            tvEndTime.setText(travelTripBean.getEndDate());
            tvContent.setText(travelTripBean.getTripContent());
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
