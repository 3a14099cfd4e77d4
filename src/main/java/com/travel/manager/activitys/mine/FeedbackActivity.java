/*
 * Collects free-text feedback, showing a live character count as the user types, and submits it on
 * the button. A successful save closes the screen, and the server's message is toasted in every
 * case.
 */
package com.travel.manager.activitys.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.TitleBar;

public class FeedbackActivity extends BaseActivity implements TitleBar.TitleBarClickListener{


    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvLength)
    TextView tvLength;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {

        titleBar.init(0, "意见反馈", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Recomputed from the whole text after every edit, so seven characters show
                // "7/20"; the 20 is fixed text here.
                tvLength.setText(editable.length() + "/20");
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:

                // The text is sent as typed, without trimming; only a zero-length entry is
                // rejected.
                String fback = etContent.getText().toString();
                if (fback.isEmpty()) {
                    ToastUtils.showText("请输入您的宝贵意见");
                    return;
                }

                DialogLoad.showLoad(this, "意见上传中...", null);
                CommonData.saveFeedback(fback, new NetCallback<ResultBean>() {
                    @Override
                    public void onResponse(boolean isSusccess, ResultBean entity, String errorMsg) {
                        // The activity finishes on success, but the toast and dialog close below
                        // still run after finish.
                        if (isSusccess) {
                            finish();
                        }
                        ToastUtils.showText(errorMsg);
                        DialogLoad.close();
                    }
                });
                break;
        }
    }

    @Override
    public void rightClick() {

    }

    @Override
    protected void initListener() {

    }
}
