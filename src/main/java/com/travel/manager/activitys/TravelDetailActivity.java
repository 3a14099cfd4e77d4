/*
 * Detail page for one TravelProductBean handed in through the "bean" extra by start(). It shows
 * the name, price and image, and renders the product's HTML content in a WebView. The title bar's
 * left arrow acts as the back button.
 */
package com.travel.manager.activitys;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.Utils.StringUtils;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.widgets.TitleBar;

public class TravelDetailActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_travel_detail;
    }
    /**
     * Packs the bean as a Serializable extra under "bean", the key initView reads. Launching
     * without it leaves bean null, and initView then throws on the first getter.
     */
    public static void start(Activity activity,TravelProductBean bean){
        Intent intent=new Intent(activity,TravelDetailActivity.class);
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }
    @Override
    protected void initView() {
        titleBar.init(0, "产品详情", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        TravelProductBean bean= (TravelProductBean) getIntent().getSerializableExtra("bean");
        titleBar.setTitleBarClickListener(this);
        // Name and HTML content go through StringUtils.reserve, and the price is shown as
        // received.
        tvName.setText(StringUtils.reserve(bean.getProductName()));
        money.setText(bean.getProductPrice());
        ImageUtils.displayImage(imgHead,bean.getProductImg());
        String htmlData = StringUtils.reserve(bean.getProductContent());
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        webView.loadData(htmlData, "text/html", "UTF -8");
        // Each loadData call replaces the page, so this call, with the charset inside the MIME
        // type, is the content that stays shown.
        webView.loadData(htmlData, "text/html; charset=UTF-8", null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The left arrow behaves like the system back key.
     */
    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }
}
