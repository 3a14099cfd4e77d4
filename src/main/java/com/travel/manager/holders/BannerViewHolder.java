package com.travel.manager.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.travel.manager.R;
import com.travel.manager.widgets.CusConvenientBanner;

/**
 * Holds a banner and its description text. The banner is set up and starts auto-turning as soon as
 * the holder is built.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.item_new_banner)
    public CusConvenientBanner banner;

    public BannerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
        banner.setPointViewVisible(true);
        // The first drawable is used for unselected page dots and the second for the focused dot.
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused});
        // Moves to the next page every 3000 ms, which is every 3 seconds.
        banner.startTurning(3000);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    public ConvenientBanner  getBanner(){
        return banner;
    }
}
