package com.nornera.android.ads.private_;

/**
 * Common view over list and recycler adapters so ad insertion logic can query either.
 */
public interface ItemAdapter {

    /**
     * Returns the total number of items in the data set.
     *
     * @return The total number of items in this adapter.
     */
    public int getItemCount();

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     *                 <code>position</code>. Type codes need not be contiguous.
     */
    public int getItemViewType(int position);

    /**
     * Returns the number of types of Views that will be created by {@link #getItemViewType}.
     *
     * @return The number of types of Views that will be created by this adapter
     */
    public int getViewTypeCount();

    /**
     * Generates the next unused view type
     * @return a integer representing an ad view type
     */
    public int getNextViewType();

    /**
     * Gets a object that represents the data at this adapter position
     * @param position an adapter position
     * @return the object for this position in the backing data source
     */
    public Object getItem(int position);

    /**
     * Gets the respective identifier for an item at a given
     * adapter position
     * @param position an adapter position
     * @return a long value representing an id
     */
    public long getItemId(int position);
}
