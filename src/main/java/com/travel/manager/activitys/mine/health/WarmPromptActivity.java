/*
 * Asks for the user's gender before opening the public-health form. Tapping either gender chip
 * records sex and swaps the selected and unselected styling between the two chips. The next button
 * will not continue until a gender has been chosen, and then it starts PublicHealthActivity. Both
 * title bar buttons simply leave the screen.
 */
package com.travel.manager.activitys.mine.health;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.widgets.TitleBar;

public class WarmPromptActivity extends BaseActivity implements TitleBar.TitleBarClickListener{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvFeMale)
    TextView tvFeMale;
    @BindView(R.id.tvMale)
    TextView tvMale;
    /**
     * The value 0 means nothing has been picked yet, 1 is set by the male chip and 2 by the female
     * chip. The next button checks for 0.
     */
    private int sex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_warm_prompt;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBar.init(0,"",R.mipmap.left_arrow,"", 0,"暂不完善",0);
        titleBar.setTitleBarClickListener(this);
    }

    /**
     * The right button, labelled "暂不完善", leaves the screen the same way the back arrow does.
     */
    @Override
    public void rightClick() {
        onBackPressed();
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @OnClick({R.id.tvFeMale, R.id.tvMale, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each branch restyles both chips so that only one looks selected. For example,
            // tapping female after male turns the male chip back to grey text on a grey circle.
            case R.id.tvFeMale:
                sex = 2;
                tvMale.setTextColor(getResources().getColor(R.color.color33));
                tvMale.setBackground(getResources().getDrawable(R.drawable.circle_grey_2));
                tvFeMale.setTextColor(getResources().getColor(R.color.white));
                tvFeMale.setBackground(getResources().getDrawable(R.drawable.circle_blue_2));
                break;
            case R.id.tvMale:
                sex = 1;
                tvMale.setTextColor(getResources().getColor(R.color.white));
                tvMale.setBackground(getResources().getDrawable(R.drawable.circle_blue_2));
                tvFeMale.setTextColor(getResources().getColor(R.color.color33));
                tvFeMale.setBackground(getResources().getDrawable(R.drawable.circle_grey_2));
                break;
            case R.id.tvNext:
                // The branch uses return rather than break, so no activity is started while sex is
                // still 0.
                if(sex==0){
                    ToastUtils.showText("请选择您的性别");
                    return;
                }
                startActivity(new Intent(this,PublicHealthActivity.class));
                break;
        }
    }
}
