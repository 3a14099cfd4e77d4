/*
 * Product list screen: it fetches products through TravelData.getTravelProductList and shows them
 * in a two-column grid backed by TravelListAdapter. After each product load it fetches picture
 * list "2" and passes the picture URLs to the adapter through setTop. Tapping a product opens
 * TravelDetailActivity for it, and the title bar's left arrow closes the screen.
 */
package com.travel.manager.activitys;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.adapters.TravelListAdapter;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.https.data.TravelData;
import com.travel.manager.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class TravelListActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewItemClickListener<TravelProductBean> {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private TravelListAdapter travelListAdapter;


    @Override
    protected int getLayout() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "旅游产品", R.mipmap.left_arrow, "", 0, "", 0);
        // The grid has two columns, and the span lookup below makes position 0 take both.
        // Positions 1 and 2 then share the next row, 3 and 4 the row after, and so on.
        final GridLayoutManager layoutManage = new GridLayoutManager(this, 2);
        titleBar.setTitleBarClickListener(this);
        recycleView.setLayoutManager(layoutManage);
        layoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is closed in the callback on both success and failure.
        DialogLoad.showLoad(this, "数据获取中...", null);
        TravelData.getTravelProductList(new NetCallback<ResultBean<TravelProductBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<TravelProductBean> entity, String msg) {
                if (status) {
                    // The products are read from the page wrapper of the result.
                    loadData(entity.getPage().getList());
                } else {
                    ToastUtils.showText(msg);
                }
                DialogLoad.close();
            }
        });
    }

    /**
     * The adapter is created and wired to the click listener only on the first call, and later
     * calls reuse it and swap in the new list through setEntityList.
     */
    private void loadData(List<TravelProductBean> list) {
        if (travelListAdapter == null) {
            travelListAdapter = new TravelListAdapter(this, list);
            recycleView.setAdapter(travelListAdapter);
            travelListAdapter.setOnRecycleViewItemClickListener(this);
        }
        travelListAdapter.setEntityList(list);
        // The picture request runs after every product load, and a failed picture request is
        // ignored with no toast.
        CommonData.getPictureList("2", new NetCallback<ResultBean<PictureBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<PictureBean> entity, String msg) {
                if (status) {
                    // This local list shadows the product list parameter and holds only pictures.
                    List<PictureBean> list = entity.getPage().getList();
                    List<String> tempTop = new ArrayList<String>();
                    for (PictureBean pictureBean : list) {
                        tempTop.add(pictureBean.getPicUrl());
                    }
                    travelListAdapter.setTop(tempTop);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }

    /**
     * The clicked product bean is passed on as the detail page's extra.
     */
    @Override
    public void onItemClick(TravelProductBean travelProductBean) {
        TravelDetailActivity.start(this, travelProductBean);
    }
}
