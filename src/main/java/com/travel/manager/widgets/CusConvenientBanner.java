/*
 * A banner that, for every touch event except ACTION_UP, asks the parent view group given to
 * setParentView to stop intercepting touches. The parent then cannot take over a gesture that is
 * in progress inside the banner. The same check runs in dispatch, intercept and touch handling,
 * and with no parent set the banner behaves like the base banner.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CusConvenientBanner<T> extends ConvenientBanner {

    private ViewGroup mView;

    /**
     * Call this before touches arrive; while mView is null no request is made.
     */
    public void setParentView(ViewGroup view) {
        mView = view;
    }

    public CusConvenientBanner(Context context) {
        super(context);
    }

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP)
            mView.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP)
            mView.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mView != null && ev.getAction() != MotionEvent.ACTION_UP)
            mView.requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
