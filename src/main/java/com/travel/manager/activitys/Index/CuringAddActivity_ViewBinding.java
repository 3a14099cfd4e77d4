/*
 * Connects CuringAddActivity to its layout. The constructor looks up six views by id and stores
 * them in the activity's fields, then hooks the type row and the repeat row to the activity's
 * onViewClicked. unbind reverses this by clearing the fields and click listeners, and it may run
 * only once per binding.
 */
package com.travel.manager.activitys.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.travel.manager.R;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.WheelView;

public class CuringAddActivity_ViewBinding implements Unbinder {
  private CuringAddActivity target;

  private View rlyTypeView;
  private View repeatView;

  @UiThread
  public CuringAddActivity_ViewBinding(CuringAddActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuringAddActivity_ViewBinding(final CuringAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another view type; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.repeatText = Utils.findRequiredViewAsType(source, R.id.repeat_text, "field 'repeatText'", TextView.class);
    target.leftWheel = Utils.findRequiredViewAsType(source, R.id.leftWheel, "field 'leftWheel'", WheelView.class);
    target.midWheel = Utils.findRequiredViewAsType(source, R.id.midWheel, "field 'midWheel'", WheelView.class);
    target.rightWheel = Utils.findRequiredViewAsType(source, R.id.rightWheel, "field 'rightWheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.rly_type, "method 'onViewClicked'");
    rlyTypeView = view;
    // The debouncing listener ignores clicks that come straight after one it is still handling, so
    // a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat, "method 'onViewClicked'");
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CuringAddActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.typeText = null;
    target.repeatText = null;
    target.leftWheel = null;
    target.midWheel = null;
    target.rightWheel = null;

    // Both click listeners are dropped so the views no longer call back into the activity.
    rlyTypeView.setOnClickListener(null);
    rlyTypeView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
  }
}
