/*
 * Shows an auto-turning image carousel and a text view inside one RecyclerView row. The
 * constructor binds the views and sets the paging and indicator options once. showPictures then
 * hands a list of image addresses to the banner, which builds one ImageHolder per page and asks it
 * to load that page's address.
 */
package com.travel.manager.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.widgets.CusConvenientBanner;

import java.util.List;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.desc)
    public TextView desc;
    @BindView(R.id.item_new_banner)
    public CusConvenientBanner banner;

    public BannerViewHolder(View view) {
        super(view);
        // Binding must come first, because the banner field is null until this call fills it and
        // every setup line below uses it.
        ButterKnife.bind(this,view);
        banner.setPointViewVisible(true);
        // The first drawable marks an unselected page and the second marks the focused one.
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,R.mipmap.ic_page_indicator_focused});
        // Pages advance every 3000 ms.
        banner.startTurning(3000);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    public ConvenientBanner  getBanner(){
        return banner;
    }

    /**
     * 按图片地址显示轮播图
     */
    public void showPictures(List<String> urls) {
        banner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder();
            }
        }, urls);
    }

    /**
     * 轮播图的一页：按地址显示图片
     */
    private static class ImageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is kept in a field because UpdateUI fills this same ImageView, so
            // createView must run before UpdateUI.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            ImageUtils.displayImage(imageView, data);
        }
    }
}
