package com.nornera.android.ads.private_;

import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.nornera.android.core.util.AndroidSupportDependencyHelper;
import com.nornera.android.core.util.ScreenHelper;

/**
 * Common rules for determining (and manipulating) View objects visibility on the screen.
 */
public final class VisibilityRules
{
    /**
     * Scratch rect shared by every call of isSufficientlyVisible and overwritten each time, so
     * those calls must not run concurrently.
     */
    private static final Rect tempRect = new Rect();

    /**
     * Returns true only when the view had a ViewGroup parent and was removed from it. A null view
     * or a view with no ViewGroup parent is left alone and gives false.
     */
    public static boolean removeFromParent(View view)
    {
        boolean result = false;
        if(view != null && view.getParent() != null && view.getParent() instanceof ViewGroup)
        {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            result = true;
        }
        return result;
    }

    /**
     * Walks every ancestor up to the root, so a scroll container any number of levels up counts.
     */
    public static boolean isInScrollContainer(@Nullable View view)
    {
        boolean result = false;
        if(view != null)
        {
            ViewParent parent = view.getParent();
            while(parent != null)
            {
                // The availability check comes first so the instanceof against RecyclerView is not
                // evaluated when the support library is absent.
                if(parent instanceof ScrollView || parent instanceof ListView || parent instanceof GridView ||
                        AndroidSupportDependencyHelper.isRecyclerViewAvailable() && parent instanceof RecyclerView)
                {
                    result = true;
                    break;
                }
                parent = parent.getParent();
            }
        }
        return result;
    }

    public static void removeGlobalLayoutListener(@Nullable ViewTreeObserver viewTreeObserver,
                                                  ViewTreeObserver.OnGlobalLayoutListener listener)
    {
        if(viewTreeObserver != null)
        {
            // Below API 16 only the older removeGlobalOnLayoutListener name exists.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                viewTreeObserver.removeGlobalOnLayoutListener(listener);
            }
            else
            {
                viewTreeObserver.removeOnGlobalLayoutListener(listener);
            }

        }
    }

    public static boolean isAttachedToWindow(@Nullable View view)
    {
        boolean isAttached = false;

        if( view != null ) {
            // View.isAttachedToWindow exists from API 19. Before that, a non-null Handler stands
            // in, since getHandler returns null while the view is detached.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                isAttached = view.isAttachedToWindow();
            } else {
                isAttached = view.getHandler() != null;
            }
        }

        return isAttached;
    }


    //region Visibility Rules

    public static boolean getScreenRect(@Nullable View view, Rect outRect)
    {
        boolean result = false;
        if ( view != null )
        {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            outRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            result = true;
        }
        return result;
    }

    /**
     * Determine if the passed view is currently 'on the screen'. A view is 'on the screen' if:
     * <ul>
     * <li>Its Window is visible to the user (getWindowVisibility() is VISIBLE)</li>
     * <li>It is attached to a window and the screen is on</li>
     * <li>It and all of its parents are VISIBLE and not completely transparent</li>
     * <li>Part of it lies inside the visible area of its window</li>
     * </ul>
     *
     * This implementation cannot detect if views are covered up by other non-transparent views.
     *
     * @param view the view to evaluate
     * @return true if the view may appear on the screen
     */
    public static boolean isVisibleOnScreen(@Nullable View view)
    {
        return isSufficientlyVisible(view, 0);
    }

    /**
     * Determine if the passed view is currently 'sufficiently visible on the screen'. A view is 'sufficiently visible on the screen' if:
     * <ul>
     * <li>Its Window is visible to the user (getWindowVisibility() is VISIBLE)</li>
     * <li>It is attached to a window and the screen is on</li>
     * <li>It and all of its parents are VISIBLE and not completely transparent</li>
     * <li>More than minVisibilityPercent of its area lies inside the visible area of its window</li>
     * </ul>
     *
     * This implementation cannot detect if views are covered up by other non-transparent views.
     *
     * @param view the view to evaluate
     * @param minVisibilityPercent the minimum percent for the view to be considered visible
     * @return true if more than minVisibilityPercent of the view is visible on the screen, or any part of it
     *         when minVisibilityPercent is not positive
     */
    public static boolean isSufficientlyVisible(@Nullable View view, int minVisibilityPercent)
    {
        boolean result = false;
        // If it's Window is visible to the user (getWindowVisibility() is VISIBLE)
        if (view != null && view.getWindowVisibility() == View.VISIBLE && isAttachedToWindow(view) && ScreenHelper.isScreenOn(view.getContext()))
        {
            // This view, and all parent views must be visible to care
            for (Object viewParent = view; viewParent instanceof View; viewParent = ((View) viewParent).getParent())
            {
                int visibility = ((View) viewParent).getVisibility();
                float alpha = ((View) viewParent).getAlpha();
                if (visibility != View.VISIBLE || alpha <= 0)
                {
                    return false;
                }
            }

            // getGlobalVisibleRect returns false when no part of the view is inside the window, so
            // the result stays false.
            if (view.getGlobalVisibleRect(tempRect))
            {
                if (minVisibilityPercent > 0)
                {
                    int height = tempRect.height();
                    int width = tempRect.width();
                    // The cast to long happens before multiplying so large sizes cannot overflow
                    // int.
                    long visibleArea = height * (long) width;
                    long totalArea = view.getHeight() * (long) view.getWidth();
                    // The comparison is strict. For a 100x100 view with 50x100 visible and min 50,
                    // 5000*100 equals 10000*50, so it is not sufficient. A zero-area view never
                    // passes a positive minimum.
                    result = (totalArea > 0 && visibleArea * 100 > totalArea * (long) minVisibilityPercent);
                }
                else
                {
                    result = true;
                }
            }
        }
        return result;
    }

    //endregion
}
