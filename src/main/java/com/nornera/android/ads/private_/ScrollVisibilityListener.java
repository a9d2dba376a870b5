package com.nornera.android.ads.private_;

import android.support.v7.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * Base implementation for {@link RecyclerView.OnScrollListener} implementations
 * that want to know about the scroll event and the current visible range (first/last visible
 * instances)
 */
public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener
{
    /**
     * Weak keys let a discarded RecyclerView and its helper be collected while this listener lives
     * on.
     */
    private WeakHashMap<RecyclerView,VisibleRangeHelper> helperCache = new WeakHashMap<>();

    protected ScrollVisibilityListener()
    {
        // Declared as protected to allow subclassing
    }

    /**
     * Implementing class should implement this method to get the changes of the
     * visible range.
     *
     * @param recyclerView the target view managed by the current layout manager
     * @param totalDx X wise scroll amount
     * @param totalDy Y wise scroll amount
     * @param firstVisiblePosition index of the first visible item
     * @param lastVisiblePosition index of the last visible item
     * @param itemCount number of items known to the layout manager
     */
    public void onVisibleRangeChanged(RecyclerView recyclerView, int totalDx, int totalDy,
        int firstVisiblePosition, int lastVisiblePosition, int itemCount)
    {

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int totalDx, int totalDy)
    {

        VisibleRangeHelper helper = getHelper(recyclerView);

        onVisibleRangeChanged(recyclerView,
                totalDx,
                totalDy,
                helper.findFirstVisiblePosition(),
                helper.findLastVisiblePosition(),
                helper.getItemCount()
        );

    }

    /**
     * Creates Helper Instance (If necessary) and returns the previously cached value
     *
     * @param recyclerView the currently active recycler view
     * @return a existing or new helper instance
     */
    private VisibleRangeHelper getHelper(RecyclerView recyclerView)
    {
        VisibleRangeHelper helper = helperCache.get(recyclerView);

        if(helper == null)
        {
            // The helper captures the layout manager at creation, so one set later on the same
            // view is not seen by the cached helper.
            helper = new VisibleRangeHelper(recyclerView);
            helperCache.put(recyclerView, helper);
        }

        return helper;
    }

}
