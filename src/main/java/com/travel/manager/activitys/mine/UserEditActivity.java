/*
 * Edits a single numeric profile field, height or weight, for the profile passed in by start().
 * initView reads the type and profile from the Intent and pre-fills the input. rightClick
 * validates the text and resubmits the whole profile with that one field replaced. On success it
 * posts an EventBus message carrying the new text, so the opener can refresh without reloading,
 * and then closes.
 */
package com.travel.manager.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserEditActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.etValue)
    EditText etValue;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvDetail)
    TextView tvDetail;

    //type 1==身高 2==体重
    private int type;
    private LoginBean loginBean;

    /**
     * Both extras must be set, because initView reads the profile without a null check and calls
     * methods on it; type 1 edits height and any other value edits weight.
     */
    public static void start(Activity activity, int type, LoginBean loginBean) {
        Intent intent = new Intent(activity, UserEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("loginBean", loginBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void initView() {
        // A missing type extra falls back to 1, so the screen then edits height.
        type = getIntent().getIntExtra("type", 1);
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
        String value;
        if (type == 1) {
            value = loginBean.getUserHeight();
        } else {
            value = loginBean.getUserWeight();
        }
        tvDetail.setText(type == 1 ? "cm" : "kg");
        etValue.setHint(type == 1 ? "请输入身高" : "请输入体重");
        etValue.setText(value);
        // Places the cursor after the existing text so typing appends to it, for example after
        // "175".
        etValue.setSelection(value.length());
        etValue.requestFocus();
        titleBar.init(0, type == 1 ? "请输入身高" : "请输入体重", R.mipmap.left_arrow, "", 0, "保存", 0);
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    protected void initData() {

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
        // Surrounding spaces are trimmed, so " 175 " is sent as "175"; only an empty string or the
        // exact text "0" is rejected, so "0.0" or "00" still go through.
        final String text = etValue.getText().toString().trim();
        if (text.isEmpty() || text.equals("0")) {
            ToastUtils.showText(type == 1 ? "请输入身高" : "请输入体重");
            return;
        }
        Map<String, Object> mObjectMap = new HashMap<>();
        mObjectMap.put("userId", loginBean.getUserId());
        mObjectMap.put("userNickName", loginBean.getUserNickName());
        mObjectMap.put("userPhoneNum", loginBean.getUserPhoneNum());
        mObjectMap.put("userOpenidQq", loginBean.getUserOpenidQq());
        mObjectMap.put("userOpenidWb", loginBean.getUserOpenidWb());
        mObjectMap.put("userOpenidWx", loginBean.getUserOpenidWx());
        mObjectMap.put("userMotto", loginBean.getUserMotto());
        mObjectMap.put("userGender", loginBean.getUserGender());
        mObjectMap.put("userBirthday", loginBean.getUserBirthday());
        mObjectMap.put("userLocation", loginBean.getUserLocation());
        mObjectMap.put("userState", loginBean.getUserState());
        mObjectMap.put("userType", loginBean.getUserType());
        mObjectMap.put("expiryTime", loginBean.getExpiryTime());
        mObjectMap.put("registrationId", KeyValueUtils.getValue("PUSH_TOKEN"));
        // Both stored values are written first and the edited one is then overwritten, so the
        // field not being edited is resent unchanged.
        mObjectMap.put("userHeight", loginBean.getUserHeight());
        mObjectMap.put("userWeight", loginBean.getUserWeight());
        if (type == 1) {
            mObjectMap.put("userHeight", text);
        } else {
            mObjectMap.put("userWeight", text);
        }
        DialogLoad.showLoad(this);
        CommonData.updateUserInfo(mObjectMap, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                if (status) {
                    // Message type 7 carries a new height and 6 a new weight;
                    // UserInfoActivity.onMessageEvent uses these codes to update its label and
                    // pending request map.
                    EventBus.getDefault().post(new EventBusMessage<String>(type == 1 ? 7 : 6, text));
                    finish();
                }
                // The server message is toasted whether or not the update succeeded, and the
                // loading dialog is closed in both cases.
                ToastUtils.showText(msg);
                DialogLoad.close();
            }
        });

    }
}
