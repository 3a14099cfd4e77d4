/*
 * Fills and clears the two view fields of a DateChooseHolder. The constructor looks each view up
 * by id in the row, and unbind drops both references.
 */
package com.travel.manager.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;

public class DateChooseHolder_ViewBinding implements Unbinder {
  private DateChooseHolder target;

  @UiThread
  public DateChooseHolder_ViewBinding(DateChooseHolder target, View source) {
    this.target = target;

    // The lookup throws if no view has this id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.nowText, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateChooseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running again.
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
  }
}
