/*
 * Adapts a list-style BaseAdapter to ItemAdapter by forwarding each call to the wrapped adapter.
 */
package com.nornera.android.ads.private_;

import android.widget.BaseAdapter;

public class BaseAdapterItems implements ItemAdapter{

    private BaseAdapter adapter;

    public BaseAdapterItems(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    /**
     * BaseAdapter view types run from 0 to count minus 1, so the count itself is the first unused
     * type: with 3 types (0, 1, 2) this returns 3.
     */
    @Override
    public int getNextViewType() {
        return adapter.getViewTypeCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }
}
