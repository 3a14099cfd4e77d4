/*
 * Shows the urgent-help screen as a vertical list. initView sets up the title bar with a back
 * arrow and gives the RecyclerView a linear layout manager. initData attaches an UrgentAdapter
 * with this activity as its row-click listener. Tapping the first row opens AffectionActivity, and
 * the back arrow acts like the system back key.
 */
package com.travel.manager.activitys.Index;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.adapters.UrgentAdapter;
import com.travel.manager.widgets.TitleBar;

public class CommunityRescueActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewItemClickListener<Integer> {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private UrgentAdapter urgentAdapter;

    @Override
    protected int getLayout() {
        // This layout must contain the recycleView and titleBar ids, because both fields are bound
        // from it.
        return R.layout.fragment_base;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "紧急呼救", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // The adapter is built only once, so a repeated initData call reuses the existing adapter
        // and only re-registers the listener and reattaches it. It is built with null as its
        // second argument.
        if (urgentAdapter == null) {
            urgentAdapter = new UrgentAdapter(this, null);
        }
        urgentAdapter.setRecycleViewItemClickListener(this);
        recycleView.setAdapter(urgentAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        // The title bar's left arrow routes here through TitleBarClickListener, giving it the same
        // effect as the system back key.
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onItemClick(Integer position) {
        // position is unboxed for the compare, so a null would throw. Only position 0 opens a
        // screen; others do nothing.
        if (position == 0) {
            //亲情呼叫
            startActivity(new Intent(CommunityRescueActivity.this, AffectionActivity.class));
        }
    }
}
