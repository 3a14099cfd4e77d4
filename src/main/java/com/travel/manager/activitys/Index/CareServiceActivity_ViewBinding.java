/*
 * Butter Knife view binding for CareServiceActivity. The constructor finds the title bar, list and
 * swipe layout by id under a root view and assigns them to the activity's fields. unbind clears
 * those fields and can run only once.
 */
package com.travel.manager.activitys.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;
import com.travel.manager.widgets.TitleBar;

public class CareServiceActivity_ViewBinding implements Unbinder {
  private CareServiceActivity target;

  @UiThread
  public CareServiceActivity_ViewBinding(CareServiceActivity target) {
    // With no root given, the window's decor view is used, so every id in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareServiceActivity_ViewBinding(CareServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareServiceActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recycleView = null;
    target.swipelayout = null;
  }
}
