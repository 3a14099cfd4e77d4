/*
 * Changes the login password, with "save" in the title bar's right slot triggering rightClick. It
 * checks the old and new passwords locally, calls updatePassword and, on success, clears the
 * stored password and calls logout().
 */
package com.travel.manager.activitys.mine;

import android.widget.EditText;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.TitleBar;

public class ResetPwdActivity extends BaseActivity implements TitleBar.TitleBarClickListener {


    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pwd;
    }

    @BindView(R.id.etOld)
    EditText etOld;
    @BindView(R.id.etNew)
    EditText etNew;
    @BindView(R.id.etNewMore)
    EditText etNewMore;

    @Override
    protected void initView() {

        titleBar.init(0, "修改密码", R.mipmap.left_arrow, "", 0, "保存", 0);
        titleBar.setTitleBarClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        String pwd_old = etOld.getText().toString().trim();
        String pwd_new = etNew.getText().toString().trim();
        String pwd_new_confrim = etNewMore.getText().toString().trim();

        // After trimming, both old and new passwords need at least 6 characters, so "abcde" is
        // rejected; the confirmation only has to equal the new password.
        if (pwd_old.length() > 5 && pwd_new.length() > 5) {
            if (pwd_new.equals(pwd_new_confrim)) {
                DialogLoad.showLoad(this);
                CommonData.updatePassword(pwd_old, pwd_new, new NetCallback<ResultBean>() {
                    @Override
                    public void onResponse(boolean isSusccess, ResultBean entity, String errorMsg) {
                        if (isSusccess){
                            // The saved password under "key_PWD" is blanked before logout() runs,
                            // so it cannot be reused.
                            PreferencesUtils.putString("key_PWD","");
                            logout();
                        }
                        ToastUtils.showText(errorMsg);
                        DialogLoad.close();
                    }
                });

            } else {
                ToastUtils.showText("前后密码不一致");
            }
        } else {
            ToastUtils.showText("请输入合理密码");
        }

    }

    @Override
    protected void initListener() {

    }
}
