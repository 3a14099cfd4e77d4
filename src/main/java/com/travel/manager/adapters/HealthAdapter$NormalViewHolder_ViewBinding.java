/*
 * Links the five view fields of HealthAdapter.NormalViewHolder to views found by id in an item
 * view, and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * required-view helper, passing a description that names the target field and the expected view
 * class. HealthAdapter.NormalViewHolder's call to ButterKnife.bind is what relies on this wiring.
 */
package com.travel.manager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;

public class HealthAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HealthAdapter.NormalViewHolder target;

  @UiThread
  public HealthAdapter$NormalViewHolder_ViewBinding(HealthAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.img0 = Utils.findRequiredViewAsType(source, R.id.img0, "field 'img0'", ImageView.class);
    target.itemHealthText = Utils.findRequiredViewAsType(source, R.id.item_health_type, "field 'itemHealthText'", TextView.class);
    target.itemHealthTop = Utils.findRequiredViewAsType(source, R.id.item_health_top, "field 'itemHealthTop'", TextView.class);
    target.itemHealthMiddle = Utils.findRequiredViewAsType(source, R.id.item_health_middle, "field 'itemHealthMiddle'", TextView.class);
    target.itemHealthBottom = Utils.findRequiredViewAsType(source, R.id.item_health_bottom, "field 'itemHealthBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once. The first call nulls target, so a second call throws
    // IllegalStateException, and the holder's view fields are reset to null.
    HealthAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img0 = null;
    target.itemHealthText = null;
    target.itemHealthTop = null;
    target.itemHealthMiddle = null;
    target.itemHealthBottom = null;
  }
}
