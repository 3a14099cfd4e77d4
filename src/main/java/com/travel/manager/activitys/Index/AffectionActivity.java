/*
 * Shows a list of phone entries fetched through ShterminalData in a RecyclerView and opens
 * AffectionAddActivity from the right title button. Each row can be deleted after a confirm dialog
 * or called. mShterminalPhoneBeans holds the last loaded list, and the delete path indexes into it
 * by the row position the adapter reports. The screen registers with EventBus in initView and
 * refetches when a message of type 3 arrives, which AffectionAddActivity posts after a save. It
 * unregisters in onDestroy.
 */
package com.travel.manager.activitys.Index;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.PhoneUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.AffectionAdapter;
import com.travel.manager.adapters.OnRecycleViewClickListener;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalPhoneBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AffectionActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Created on the first successful load and reused by later loads, which only swap its entity
     * list.
     */
    private AffectionAdapter affectionAdapter;
    /**
     * Replaced on every successful load. Delete callbacks read and remove items here by position,
     * so it must match what the adapter shows.
     */
    private List<ShterminalPhoneBean> mShterminalPhoneBeans;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "SOS&亲情号码", R.mipmap.left_arrow, "", R.mipmap.icon_add, "", 0);
        titleBar.setTitleBarClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        // Registration lets the type-3 reload message reach this screen. It must be paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The dialog is closed in the callback on success and on failure alike.
        DialogLoad.showLoad(this, "数据获取中...", null);
        ShterminalData.getShterminalPhoneList(new NetCallback<ResultBean<ShterminalPhoneBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalPhoneBean> entity, String msg) {
                if (status) {
                    // On failure the old list and adapter stay as they were.
                    mShterminalPhoneBeans = entity.getPage().getList();
                    if (affectionAdapter == null)
                        affectionAdapter = new AffectionAdapter(AffectionActivity.this, mShterminalPhoneBeans);
                    // The adapter is set again on every load, even when it already exists.
                    recycleView.setAdapter(affectionAdapter);
                    affectionAdapter.setEntityList(mShterminalPhoneBeans);
                    affectionAdapter.setOnRecycleViewClickListener(AffectionActivity.this);
                }
                DialogLoad.close();
            }
        });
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
        startActivity(new Intent(this, AffectionAddActivity.class));
    }

    /**
     * Type 1 carries an Integer row position and asks to delete that row. Type 2 carries the
     * String number to call. Any other type does nothing.
     */
    @Override
    public void onItemClick(int type, Object t) {
        switch (type) {
            case 1:
                final int postion = (Integer) t;
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("删除此条记录")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogLoad.showLoad(AffectionActivity.this, "删除中", null);
                                // The position was captured when the dialog opened and is read
                                // again only when the user confirms.
                                ShterminalData.deleteShterminalPhone(mShterminalPhoneBeans.get(postion).getPhoneId(), new NetCallback<ResultBean>() {
                                    @Override
                                    public void onResponse(boolean status, ResultBean entity, String msg) {
                                        if (status) {
                                            // The row is removed locally only after the server
                                            // reports success, so no refetch is needed.
                                            mShterminalPhoneBeans.remove(postion);
                                            affectionAdapter.setEntityList(mShterminalPhoneBeans);
                                        }
                                        // The server message is shown whether the delete succeeded
                                        // or failed.
                                        ToastUtils.showText(msg);
                                        DialogLoad.close();
                                    }
                                });
                            }
                        });
                builder.show();
                break;
            case 2:
                PhoneUtils.call(this, (String) t, llRoot);
                break;
        }
    }


    /**
     * Runs on the main thread, so initData can show its dialog and touch views. Only msgType 3
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        switch (event.msgType) {
            case 3:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
