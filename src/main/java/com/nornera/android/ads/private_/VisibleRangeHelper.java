package com.nornera.android.ads.private_;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Helper class to get the current visible range from a {@link RecyclerView}.
 */
class VisibleRangeHelper
{
    private final RecyclerView recyclerView;

    private final RecyclerView.LayoutManager layoutManager;

    /**
     * Default constructor for the recycler view
     *
     * @param recyclerView a non-null recycler view
     */
    VisibleRangeHelper(RecyclerView recyclerView)
    {
        if(recyclerView == null)
        {
            throw new NullPointerException("Recycler View is null");
        }

        this.recyclerView = recyclerView;
        // Read once; a null layout manager makes getItemCount return 0, but the find methods then
        // dereference it.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * The {@link RecyclerView} has an {@link android.support.v7.widget.RecyclerView.Adapter}
     * assigned to it, and that adapter might have dynamic data, which means that the
     * underlying data set might change in time.
     * @return the updated item count of the underlying data set
     */
    int getItemCount()
    {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * Find the first visible item's adapter position (or practically, the first recycled item
     * that is still visible in the viewport).
     *
     * @return -1 if no visible views were found or the adapter position of the first visible item
     * on the layout.
     */
    int findFirstVisiblePosition()
    {
        // Searches forward from child 0 and accepts a partly visible child, so a half-cut top item
        // counts as first.
        View child = findVisibleChild(0, layoutManager.getChildCount(), false, true);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Find the last (currently) visible item's adapter position (or practically,
     * the last recycled item that is still visible in the viewport).
     *
     * @return -1 if no visible views were found or the adapter position of the last visible item
     * on the layout.
     */
    int findLastVisiblePosition()
    {
        // Searches backward from the last child down to index 0 (end -1 is exclusive).
        View child = findVisibleChild(layoutManager.getChildCount() - 1, -1, false, true);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Find a visible view within the start and ending indexes.
     *
     * @param start start index
     * @param end   ending index
     * @param completelyVisible whether the view must be completely visible to return it
     * @param acceptPartiallyVisible whether a partially visible view should be returned in case that
     *                               there's none completely visible
     * @return the corresponding view within the visible range or null if there are none
     */
    private View findVisibleChild(int start, int end, boolean completelyVisible, boolean acceptPartiallyVisible)
    {
        OrientationHelper orientationHelper;

        // Layouts that can scroll vertically measure along Y; all others, including non-scrolling
        // ones, measure along X.
        if(layoutManager.canScrollVertically())
        {
            orientationHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        else
        {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }

        final int boundsStart = orientationHelper.getStartAfterPadding();
        final int boundsEnd = orientationHelper.getEndAfterPadding();

        // Step direction follows the range, so the same loop serves forward and backward searches;
        // start equal to end runs no iterations.
        final int startDiff = end > start ? 1 : -1;

        View partiallyVisible = null;

        for (int i = start; i != end; i += startDiff)
        {
            final View child = layoutManager.getChildAt(i);
            final int childStart = orientationHelper.getDecoratedStart(child);
            final int childEnd = orientationHelper.getDecoratedEnd(child);

            // Is the child visible at all ?
            if (childStart < boundsEnd && childEnd > boundsStart)
            {
                // With completelyVisible false any overlapping child returns at once, so the
                // partial fallback is never reached by current callers.
                if(!completelyVisible ||
                        (childStart >= boundsStart && childEnd <= boundsEnd))
                {
                    return child;
                }
                else if(acceptPartiallyVisible && partiallyVisible == null)
                {
                    partiallyVisible = child;
                }
            }
        }
        return partiallyVisible;
    }
}
