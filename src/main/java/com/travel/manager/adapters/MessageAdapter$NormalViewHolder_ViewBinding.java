/*
 * Fills the five row views of a MessageAdapter.NormalViewHolder from one inflated row and clears
 * them again. The constructor looks up each view by id in the source view. unbind clears those
 * same fields and may run only once per binding.
 */
package com.travel.manager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;
import com.travel.manager.widgets.DotLayout;

public class MessageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.NormalViewHolder target;

  @UiThread
  public MessageAdapter$NormalViewHolder_ViewBinding(MessageAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name only goes into that error message.
    target.itemDay = Utils.findRequiredViewAsType(source, R.id.item_day, "field 'itemDay'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", DotLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.NormalViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDay = null;
    target.itemTime = null;
    target.itemType = null;
    target.itemContent = null;
    target.dotLayout = null;
  }
}
