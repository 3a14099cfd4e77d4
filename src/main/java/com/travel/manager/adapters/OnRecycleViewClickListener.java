/*
 * Click callback that hands over the item together with a caller-chosen type code.
 */
package com.travel.manager.adapters;

public interface OnRecycleViewClickListener<T> {

    void onItemClick(int type,T item);
}
