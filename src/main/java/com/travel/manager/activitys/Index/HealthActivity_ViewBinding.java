/*
 * Binds HealthActivity's four view fields by looking each id up under a source view. The
 * constructor assigns them and unbind() clears them. unbind() can succeed only once, since it
 * drops its own target reference first.
 */
package com.travel.manager.activitys.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;
import com.travel.manager.widgets.TitleBar;

public class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    // With no source given, the lookup runs from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.calendarRecycleView = Utils.findRequiredViewAsType(source, R.id.calendar_recycleView, "field 'calendarRecycleView'", RecyclerView.class);
    target.nowText = Utils.findRequiredViewAsType(source, R.id.nowText, "field 'nowText'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    // A second unbind() finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.calendarRecycleView = null;
    target.nowText = null;
    target.recycleView = null;
  }
}
