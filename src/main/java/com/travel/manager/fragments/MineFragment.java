/*
 * Profile tab: shows the logged-in user's phone number and round avatar from GlobalData's login
 * bean, and routes row clicks to the user, settings, health and device screens. It listens on
 * EventBus for type-9 messages. When one arrives, it fetches the user again with the stored token
 * and id, saves the result back into GlobalData and redraws the avatar through initData.
 * Registration happens in initViews and is undone in onDestroy.
 */
package com.travel.manager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.travel.manager.BaseFragment;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.mine.DeviceListActivity;
import com.travel.manager.activitys.mine.SettingActivity;
import com.travel.manager.activitys.mine.UserInfoActivity;
import com.travel.manager.activitys.mine.health.WarmPromptActivity;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    Unbinder unbinder;
    @BindView(R.id.userName)
    TextView userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Set only here; a later user fetch does not update this text, only the avatar.
        userName.setText(GlobalData.getLoginBean().getUserPhoneNum());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        // The default head image resource is given as the fallback; this runs again after each
        // successful fetch.
        ImageUtils.displayCircleImage(imgHead, GlobalData.getLoginBean().getUserAvatarImageId(), R.mipmap.head_default);
    }

    @Override
    protected void lazyFetchData() {

    }

    @OnClick({R.id.imgHead, R.id.userName, R.id.llAbout, R.id.llDeviceManage, R.id.llDeviceInfo, R.id.llHealthRecord})
    public void onViewClicked(View view) {
        // imgHead and userName share one target; llAbout is bound but falls through to default
        // with no action.
        switch (view.getId()) {
            case R.id.imgHead:
            case R.id.userName:
                startActivity(new Intent(getContext(), UserInfoActivity.class));
                break;
            case R.id.llDeviceInfo:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.llHealthRecord:
                startActivity(new Intent(getContext(),WarmPromptActivity.class));
                break;
            case R.id.llDeviceManage:
                startActivity(new Intent(getContext(),DeviceListActivity.class));
                break;
            default:
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Type 9 triggers a reload of the user record; any other type is ignored.
        switch (event.msgType) {
            case 9:

                reGetUserInfo();

                break;
            default:
                break;

        }

    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * *
     *
     * 重新获取用户信息
     *
     */
    private void reGetUserInfo() {

        DialogLoad.showLoad(getContext());

        // Uses the token and id of the login bean currently held in GlobalData; the response
        // replaces that bean.
        CommonData.getUserInfo(GlobalData.getLoginBean().getUserToken(), GlobalData.getLoginBean().getUserId(), new NetCallback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(boolean isSuccess, ResultBean<LoginBean> entity, String errMsg) {
                if (isSuccess) {

                    // Stored before initData so the avatar redraw reads the new record.
                    GlobalData.setLoginBean(entity.getResult());
                    initData();


                } else {
                    ToastUtils.showText(errMsg);
                }
                // The dialog closes on both success and failure.
                DialogLoad.close();
            }
        });



    }
}
