/*
 * Lists reminder entries from ShterminalData.getShterminalMindList and opens CuringAddActivity
 * from the right title button. The adapter reports two row actions: delete after a confirm dialog,
 * and switching a reminder's on/off flag. Both actions index mShterminalMindBeans by row position,
 * so the list and the adapter must stay in step. Each action changes the local list only after the
 * server reports success, then passes it back to the adapter. The screen registers with EventBus
 * in initView, reloads on message type 2, and unregisters in onDestroy.
 */
package com.travel.manager.activitys.Index;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.adapters.CuringAdapter;
import com.travel.manager.adapters.OnRecycleViewClickListener;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalMindBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CuringActivity extends BaseActivity implements TitleBar.TitleBarClickListener, OnRecycleViewClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Replaced on each successful load. A delete removes an item by position, and a toggle edits
     * an item in place.
     */
    private List<ShterminalMindBean> mShterminalMindBeans;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Created on the first successful load and reused afterwards.
     */
    private CuringAdapter curingAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_base;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "一健养护", R.mipmap.left_arrow, "", R.mipmap.icon_add, "", 0);
        titleBar.setTitleBarClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        // Registration allows the type-2 reload message through. It must be paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The callback closes the dialog whether or not the load succeeded.
        DialogLoad.showLoad(this, "数据加载中", null);
        ShterminalData.getShterminalMindList(new NetCallback<ResultBean<ShterminalMindBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<ShterminalMindBean> entity, String msg) {
                if (status) {
                    mShterminalMindBeans = entity.getPage().getList();
                    if (curingAdapter == null)
                        curingAdapter = new CuringAdapter(CuringActivity.this, mShterminalMindBeans);
                    // The adapter is attached again on every load.
                    recycleView.setAdapter(curingAdapter);
                    curingAdapter.setEntityList(mShterminalMindBeans);
                    curingAdapter.setOnRecycleViewClickListener(CuringActivity.this);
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
        startActivity(new Intent(this, CuringAddActivity.class));
    }

    /**
     * Type 845 carries an Integer position to delete. Type 855 carries an Integer position whose
     * on/off flag is switched. Any other type is ignored.
     */
    @Override
    public void onItemClick(int type, Object t) {
        switch (type) {
            case 845:
                final int postion = (Integer) t;
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("删除此条记录")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogLoad.showLoad(CuringActivity.this, "删除中", null);
                                // The remindId is read at confirm time, using the position
                                // captured when the dialog opened.
                                ShterminalData.deleteShterminalMind(mShterminalMindBeans.get(postion).getRemindId(), new NetCallback<ResultBean>() {
                                    @Override
                                    public void onResponse(boolean status, ResultBean entity, String msg) {
                                        if (status) {
                                            // The row is removed locally only on success, so no
                                            // refetch is needed.
                                            mShterminalMindBeans.remove(postion);
                                            curingAdapter.setEntityList(mShterminalMindBeans);
                                        }
                                        // The server message is shown on success and on failure.
                                        ToastUtils.showText(msg);
                                        DialogLoad.close();
                                    }
                                });
                            }
                        });
                builder.show();
                break;
            case 855:
                final int postion2 = (Integer) t;
                final String remindOnoff;
                // The flag is switched by string. "1" becomes "0", and any other value, including
                // "0", becomes "1". For example, a reminder stored as "1" sends remindOnoff "0".
                if (mShterminalMindBeans.get(postion2).getRemindOnoff().equals("1"))
                    remindOnoff = "0";
                else remindOnoff = "1";
                // The request carries the reminder id, the new flag, and the current terminal and
                // user ids.
                Map<String, Object> map = new HashMap<>();
                map.put("remindId", mShterminalMindBeans.get(postion2).getRemindId());
                map.put("remindOnoff", remindOnoff);
                // Both ids are read in one try block. If a read throws, the error is shown and
                // nothing is sent.
                try {
                    map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
                    map.put("remindUserId", GlobalData.getLoginBean().getUserId());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showText(e.getMessage());
                    return;
                }
                // The dialog opens only after the map is built, so the early return above never
                // leaves it showing.
                DialogLoad.showLoad(this, "更新中", null);
                ShterminalData.updateShterminalMind(map, new NetCallback<ResultBean>() {
                    @Override
                    public void onResponse(boolean status, ResultBean entity, String msg) {
                        if (status) {
                            // The new flag is written locally only after the server accepts it, so
                            // the row shows the stored state without a reload.
                            mShterminalMindBeans.get(postion2).setRemindOnoff(remindOnoff);
                            curingAdapter.setEntityList(mShterminalMindBeans);
                        }
                        ToastUtils.showText(msg);
                        DialogLoad.close();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // This runs on the main thread. Only msgType 2 triggers a reload.
        switch (event.msgType) {
            case 2:
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering messages to it.
        EventBus.getDefault().unregister(this);
    }
}
