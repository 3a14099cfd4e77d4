/*
 * A RecyclerView holder for a row with no bound fields, so the bind call has nothing to fill.
 */
package com.travel.manager.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class GuideViewHolder extends RecyclerView.ViewHolder {

    public GuideViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

}
