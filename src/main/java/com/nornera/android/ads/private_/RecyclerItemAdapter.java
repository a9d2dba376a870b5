/*
 * Adapts a RecyclerView.Adapter to ItemAdapter. It derives view-type information by scanning the
 * adapter's current items, because that adapter reports no type count.
 */
package com.nornera.android.ads.private_;

import android.support.v7.widget.RecyclerView;

import com.nornera.android.ads.R;

import java.util.HashSet;
import java.util.Set;

public class RecyclerItemAdapter implements ItemAdapter {

    private RecyclerView.Adapter adapter;

    public RecyclerItemAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    /**
     * Counts the distinct types among the current items only, so an empty adapter gives 0. Each
     * call walks every item.
     */
    @Override
    public int getViewTypeCount() {
        return getViewTypes().size();
    }

    /**
     * Starts at the ad resource id and steps up past every type in use. If items use that id and
     * id+1, the result is id+2.
     */
    @Override
    public int getNextViewType() {
        int nextViewType = R.id.ilm_native_ad;
        Set<Integer> viewTypes = getViewTypes();

        while(viewTypes.contains(nextViewType))
        {
            nextViewType++;
        }

        return nextViewType;
    }

    /**
     * RecyclerView.Adapter has no item accessor, so this is null for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    private Set<Integer> getViewTypes()
    {
        Set<Integer> viewTypes = new HashSet<>();

        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            int viewType = adapter.getItemViewType(i);
            viewTypes.add(viewType);
        }

        return viewTypes;
    }
}
