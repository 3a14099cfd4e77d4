/*
 * Shows the discovery page: a title bar over a one-column list. The list's adapter holds a top
 * list of picture URLs and a list of CMS entries. initData first gives the adapter empty lists and
 * refreshes it, then starts two independent requests, one for pictures with argument "3" and one
 * for CMS entries with argument 2. Each successful response replaces only its own part of the
 * adapter's data, so the two may arrive in either order. A failed response leaves that part as the
 * empty list.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.ListItemDecoration;
import com.travel.manager.R;
import com.travel.manager.adapters.FindAdapter;
import com.travel.manager.entity.CmsEntity;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private FindAdapter findAdapter;


    /**
     * 填充布局ID
     *
     * @return layout ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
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
        titleBar.init(0, "发现", 0, "", 0, "", 0);
        // A grid with one span, and a lookup that gives every item one span, lays the items out as
        // a plain single-column list.
        GridLayoutManager layoutManage = new GridLayoutManager(getContext(), 1);
        recycleView.setLayoutManager(layoutManage);
        layoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // The divider decoration is added here, so it is in place before initData attaches the
        // adapter.
        recycleView.addItemDecoration(new ListItemDecoration(getActivity()));
    }

    @Override
    protected void initData() {
        // The adapter is created once with null lists and reused on later initData calls.
        if (findAdapter == null) {
            findAdapter = new FindAdapter(getContext(), null, null);
        }
        recycleView.setAdapter(findAdapter);
        // Setting empty lists replaces the nulls given to the constructor, so the adapter has data
        // to draw before either request answers.
        List<String> top = new ArrayList<>();
        List<CmsEntity> entities = new ArrayList<>();
        findAdapter.setTop(top);
        findAdapter.setEntityList(entities);
        findAdapter.notifyDataSetChanged();

        CommonData.getPictureList("3", new NetCallback<ResultBean<PictureBean>>() {

            @Override
            public void onResponse(boolean status, ResultBean<PictureBean> entity, String msg) {
                if (status) {

                    // Only the picUrl of each picture is kept, in the order the response lists
                    // them.
                    List<PictureBean> list = entity.getPage().getList();
                    List<String> tempTop = new ArrayList<>();
                    for (PictureBean bean : list) {
                        tempTop.add(bean.getPicUrl());
                    }
                    findAdapter.setTop(tempTop);
                }
            }
        });
        CommonData.getCmsList(2, new NetCallback<ResultBean<CmsEntity>>() {
            @Override
            public void onResponse(boolean status, ResultBean<CmsEntity> entity, String msg) {
                if (status) {
                    // The CMS page list replaces the empty entity list set before the request.
                    findAdapter.setEntityList(entity.getPage().getList());
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }
}
