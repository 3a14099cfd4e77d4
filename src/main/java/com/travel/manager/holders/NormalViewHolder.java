/*
 * Holds one list row with an image and three text views, found by id when the holder is built.
 */
package com.travel.manager.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;

public class NormalViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are package-private, so only classes in this package can read or set them.
     */
    @BindView(R.id.item_find_img)
    ImageView itemImg;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;

    public NormalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
