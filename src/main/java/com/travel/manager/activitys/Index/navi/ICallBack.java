/*
 * Callback that is given one integer when an operation completes.
 */
package com.travel.manager.activitys.Index.navi;

public interface ICallBack {
    void onCompleted(int i);
}
