/*
 * Click callback with one item; MessageAdapter passes the row position here.
 */
package com.travel.manager.adapters;

public interface OnRecycleViewItemClickListener<T> {

    void onItemClick(T item);
}
