/*
 * Lists the geofences fetched from the server and lets the user open, delete or add them.
 * initData() requests the list and setData() hands it to one EnclosureAdapter. The adapter reports
 * clicks through onItemClick with either a bean, which deletes that fence, or a position, which
 * opens the detail screen. The activity is registered on EventBus from initView() until
 * onDestroy(), and a message of type 1 reloads the list.
 */
package com.travel.manager.activitys.Index;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.EnclosureAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnclosureListActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewItemClickListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Holds the list from the last successful fetch; it is null until then. Deletes remove entries
     * from it and push it back to the adapter.
     */
    private List<ShterminalfenceBean> mShterminalfenceBeans;
    private EnclosureAdapter enclosureAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "电子围栏", R.mipmap.left_arrow, "", R.mipmap.icon_add, "", 0);
        titleBar.setTitleBarClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The loading dialog is closed in the callback whether or not the request succeeded; on
        // failure the old list stays and no toast is shown.
        DialogLoad.showLoad(this, "数据获取中...", null);
        ShterminalData.getShterminalfenceList(new NetCallback<ResultBean<ShterminalfenceBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalfenceBean> entity, String msg) {
                if (status) {
                    mShterminalfenceBeans = entity.getPage().getList();
                    setData(mShterminalfenceBeans);
                }
                DialogLoad.close();
            }
        });
    }

    /**
     * The adapter and its click listener are created only on the first call; later reloads just
     * swap the list, so the listener is not registered again.
     */
    private void setData(List<ShterminalfenceBean> beanList) {
        if (enclosureAdapter == null) {
            enclosureAdapter = new EnclosureAdapter(this, beanList);
            recycleView.setAdapter(enclosureAdapter);

            enclosureAdapter.setOnRecycleViewItemClickListener(this);
        }
        enclosureAdapter.setEntityList(beanList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        startActivity(new Intent(EnclosureListActivity.this, EnclosureAddActivity.class));
    }

    /**
     * A bean argument means delete. Any other value is cast to int as a list position, e.g. 2
     * opens mShterminalfenceBeans.get(2).
     */
    @Override
    public void onItemClick(Object o) {
        if (o instanceof ShterminalfenceBean) {
            final ShterminalfenceBean bean = (ShterminalfenceBean) o;
            DialogLoad.showLoad(this, "数据删除中...", null);
            // After a successful delete the bean is removed from the local list and the adapter is
            // refreshed, with no refetch; the server message is shown as a toast either way.
            ShterminalData.deleteShterminalfence(bean.getFenceId(), new NetCallback<ResultBean>() {
                @Override
                public void onResponse(boolean status, ResultBean entity, String msg) {
                    if (status) {
                        mShterminalfenceBeans.remove(bean);
                        enclosureAdapter.setEntityList(mShterminalfenceBeans);
                    }
                    ToastUtils.showText(msg);
                    DialogLoad.close();
                }
            });
        } else {
            EnclosureDetailActivity.start(this, mShterminalfenceBeans.get((int) o));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can touch the views; message types other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.msgType) {
            case 1:
                initData();
                break;
            default:
                break;
        }
    }
}
