/*
 * Holds a row with a nested RecyclerView and a text view, both looked up by id when the holder is
 * built.
 */
package com.travel.manager.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;

public class DateChooseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.calendar_recycleView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.nowText)
    public TextView mTextView;

    public DateChooseHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
