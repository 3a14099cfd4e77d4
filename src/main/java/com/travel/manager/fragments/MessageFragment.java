/*
 * Shows the alarm message list page by page, with pull-to-refresh, load-more and a filter chosen
 * on a separate sort screen. initViews wires the list, refresh and load-more listeners, sets the
 * default filter, registers for EventBus and loads page 1. Every load goes through loadData, whose
 * callback fills or appends to both mBeans and the adapter. currentPage and totalPage are shared
 * by the refresh, load-more, event and callback paths, and a new filter arriving as a type-8 event
 * resets to page 1. EventBus registration in initViews is paired with unregistering in onDestroy.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.travel.manager.BaseFragment;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.message.MessageDetailActivity;
import com.travel.manager.activitys.message.MessageSortActivity;
import com.travel.manager.adapters.MessageQuickAdapter;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.MessageSortBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements TitleBar.TitleBarClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipelayout;
    /**
     * Rows as last loaded; item clicks read from here by position, so it has to stay in step with
     * the adapter's list.
     */
    private List<AlarmBean> mBeans;
    private MessageQuickAdapter mMessageQuickAdapter;
    /**
     * 1-based page last requested; moved back by one when a further page fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; 0 until one arrives, which load-more treats as
     * nothing loaded yet.
     */
    private int totalPage = 0;
    /**
     * Current filter (type, start, end) sent with every request.
     */
    private MessageSortBean mMessageSort;


    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initViews() {
        titleBar.init(0, "消息", 0, "", R.mipmap.ic_sort, "", 0);
        titleBar.setTitleBarClickListener(this);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(manager);

        // mBeans is still null at this point, so the adapter starts empty until the first response
        // arrives.
        mMessageQuickAdapter = new MessageQuickAdapter(R.layout.item_message, mBeans);

        recycleView.setAdapter(mMessageQuickAdapter);

        mMessageQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mBeans, which holds the same rows in the same order as the
                // adapter.
                AlarmBean bean = mBeans.get(position);
                MessageDetailActivity.start(getActivity(), String.valueOf(bean.getAlarmId()));
            }
        });


        mMessageQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // No page has loaded successfully yet, so there is no page count to page against.
                if (totalPage == 0) {
                    return;
                }
                // Example: with totalPage 3 and currentPage 1 this asks for page 2; once
                // currentPage reaches 3 nothing more is requested.
                if (currentPage < totalPage) {
                    currentPage++;

                    loadData(currentPage);
                }
            }
        }, recycleView);


        swipelayout.setColorSchemeResources(R.color.colorAccent);
        swipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
@Override
public void onRefresh() {
        // Refresh restarts at page 1, so the callback replaces the list rather than appending to
        // it.
        currentPage = 1;
        loadData(currentPage);
        }
        });

        mMessageSort = new MessageSortBean();
        mMessageSort.setType("0"); //默认不选

        EventBus.getDefault().register(this);

        loadData(currentPage);
    }

    @Override
    protected void initData() {

    }


    /**
     * Shows the loading dialog and requests one page with the current filter. The callback decides
     * between replacing and appending from the currentPage field, not from page, so callers set
     * currentPage first and pass it in.
     */
    private void loadData(int page) {

        DialogLoad.showLoad(getContext());

        ShterminalData.getAlarmList(page, mMessageSort.getType(), mMessageSort.getStart(), mMessageSort.getEnd(), new NetCallback<ResultBean<AlarmBean>>() {
            @Override
            public void onResponse(boolean isSuccess, ResultBean<AlarmBean> entity, String errMsg) {
                // A failure or an empty page shows errMsg. The list and totalPage are left as they
                // were; a further page is asked for again on the next load-more.
                if (isSuccess && entity.getPage().getList().size() > 0) {

                    // The total is refreshed on each good page, so a filter change that shrinks
                    // the result also shrinks the load-more range.
                    totalPage = entity.getPage().getTotalPage();
                    if (currentPage == 1) {
                        mBeans = entity.getPage().getList();
                        // The adapter gets its own copy, so the two appends below each add a page
                        // once to separate lists instead of twice to one shared list.
                        mMessageQuickAdapter.setNewData(new ArrayList<>(mBeans));
                    } else {
                        mBeans.addAll(entity.getPage().getList());
                        mMessageQuickAdapter.addData(entity.getPage().getList());
                    }


                    // With totalPage 3, page 2 calls loadMoreComplete and allows another
                    // load-more, while page 3 calls loadMoreEnd and stops paging.
                    if (currentPage == totalPage) {
                        mMessageQuickAdapter.loadMoreEnd();
                    } else {
                        mMessageQuickAdapter.loadMoreComplete();
                    }


                } else {
                    ToastUtils.showText(errMsg);
                    // Only a failed further page is undone: if page 3 fails, currentPage goes back
                    // to 2, so the next load-more asks for 3 again. A failed page 1 leaves the
                    // list as it is.
                    if (currentPage > 1) {
                        currentPage--;
                        mMessageQuickAdapter.loadMoreFail();
                    }
                }
                // The dialog and the refresh spinner are both closed on every outcome.
                DialogLoad.close();
                swipelayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void leftClick() {
    }

    @Override
    public void centerClick() {
    }

    @Override
    public void rightClick() {
        // Hands the current filter to the sort screen.
        MessageSortActivity.start(getActivity(), mMessageSort);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Type 8 carries a MessageSortBean in data; any other type is ignored.
        switch (event.msgType) {
            case 8:

                // Replaces the filter and reloads the list from its first page with it.
                mMessageSort = (MessageSortBean) event.data;
                currentPage = 1;
                loadData(currentPage);

                break;
            default:
                break;

        }


    }
}
