/*
 * Connects DeviceAddActivity's annotated fields and click handler to its views. The constructor
 * finds the title bar, the IMEI field and the add button inside the given root view, and sends
 * button clicks through a debouncing listener to onViewClicked. unbind() undoes this by clearing
 * the fields and the listener, and it may be called only once.
 */
package com.travel.manager.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.travel.manager.R;
import com.travel.manager.widgets.TitleBar;

public class DeviceAddActivity_ViewBinding implements Unbinder {
  private DeviceAddActivity target;

  /**
   * Holds the add button so that unbind can remove its click listener.
   */
  private View view2131296655;

  @UiThread
  public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
    // For an activity, the window's decor view is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etIMEI = Utils.findRequiredViewAsType(source, R.id.etIMEI, "field 'etIMEI'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAddActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etIMEI = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
