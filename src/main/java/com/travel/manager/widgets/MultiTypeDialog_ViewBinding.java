/*
 * Connects the fields of MultiTypeDialog to views in its inflated layout and clears them again.
 * The constructor looks up each id under the given source view and casts it to the field's type.
 * unbind drops the target reference and then sets every field to null.
 */
package com.travel.manager.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.travel.manager.R;

public class MultiTypeDialog_ViewBinding implements Unbinder {
    private MultiTypeDialog target;

    @UiThread
    public MultiTypeDialog_ViewBinding(MultiTypeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. A layout missing any of these ten ids therefore fails at construction, not
        // at first use.
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.imgOne, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.imgTwo, "field 'imgTwo'", ImageView.class);
        target.imgThree = Utils.findRequiredViewAsType(source, R.id.imgThree, "field 'imgThree'", ImageView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", RelativeLayout.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", RelativeLayout.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiTypeDialog target = this.target;
        // A second call finds target already null and throws, so bindings are cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.tvCancel = null;
        target.imgOne = null;
        target.imgTwo = null;
        target.imgThree = null;
        target.llOne = null;
        target.llTwo = null;
        target.llThree = null;
    }
}
