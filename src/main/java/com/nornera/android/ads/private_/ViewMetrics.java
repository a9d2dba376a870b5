package com.nornera.android.ads.private_;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.nornera.android.core.models.Size;
import com.nornera.android.core.util.MetricsUtils;

/**
 * Helper class holding View related metrics in pixels together with their dip conversions.
 */
public class ViewMetrics
{
    @NonNull
    private final Context appContext;

    @NonNull
    private final Size size;

    @NonNull
    private final Size dipSize;

    @NonNull
    private final Rect rect;

    @NonNull
    private final Rect dipRect;

    @NonNull
    private final Rect padding;

    @NonNull
    private final Rect dipPadding;

    @NonNull
    private final Rect margin;

    @NonNull
    private final Rect dipMargin;

    /**
     * Constructor with the base mandatory {@link Context} used
     * for calculations
     *
     * @param context any bounded context
     */
    public ViewMetrics(Context context)
    {
        // Only the application context is kept, so holding a metrics instance never pins an
        // Activity; the passed context must be non-null.
        this.appContext = context.getApplicationContext();
        // Every field is allocated once and only mutated in place, so getters always return the
        // same live objects, never null.
        size = new Size();
        dipSize = new Size();
        rect = new Rect();
        dipRect = new Rect();
        padding = new Rect();
        dipPadding = new Rect();
        margin = new Rect();
        dipMargin = new Rect();
    }

    /**
     * Sets the size of the target view
     *
     * @param width width in pixels
     * @param height height in pixels
     */
    public void setSize(int width, int height)
    {
        // The pixel value is stored first and the dip copy recomputed from it, so each dip field
        // always mirrors the last pixel value set.
        size.set(width, height);
        MetricsUtils.pxToDip(appContext, size, dipSize);
    }

    /**
     * @return the {@link Size} with the current width and height
     * measured in pixels
     */
    @NonNull
    public Size getSize()
    {
        return size;
    }

    /**
     * @return the {@link Size} with the current width and height
     * measured in dips
     */
    @NonNull
    public Size getDipSize()
    {
        return dipSize;
    }

    /**
     * Sets the Rect representing the size and position of a View in
     * pixels
     *
     * @param rect the rect with size and position in pixels
     */
    public void setRect(Rect rect)
    {
        // Values are copied into the owned Rect, so later changes to the caller's Rect do not leak
        // in.
        this.rect.set(rect);
        MetricsUtils.pxToDip(appContext, rect, dipRect);
    }

    /**
     * @return the rect with size and position in pixels
     */
    @NonNull
    public Rect getRect()
    {
        return rect;
    }

    /**
     * @return the rect with size and position in device independent pixels.
     */
    @NonNull
    public Rect getDipRect()
    {
        return dipRect;
    }

    /**
     * Sets the padding {@link Rect} in pixels
     *
     * @param padding the padding in pixels
     */
    public void setPadding(Rect padding)
    {
        this.padding.set(padding);
        MetricsUtils.pxToDip(appContext, padding, dipPadding);
    }

    /**
     * @return the padding rect with size and position in pixels
     */
    @NonNull
    Rect getPadding()
    {
        // Returns the live internal Rect; mutating it changes this instance without updating the
        // dip padding.
        return padding;
    }

    /**
     * @return the padding rect with size and position in device independent pixels.
     */
    @NonNull
    public Rect getDipPadding()
    {
        return dipPadding;
    }

    /**
     * Sets the margin {@link Rect} in pixels
     *
     * @param margin the margin in pixels
     */
    public void setMargin(Rect margin)
    {
        this.margin.set(margin);
        MetricsUtils.pxToDip(appContext, margin, dipMargin);
    }

    /**
     * @return the margin rect with size and position in pixels
     */
    @NonNull
    Rect getMargin()
    {
        // Returns the live internal Rect; mutating it changes this instance without updating the
        // dip margin.
        return margin;
    }

    /**
     * @return the margin rect with size and position in device independent pixels.
     */
    @NonNull
    public Rect getDipMargin()
    {
        return dipMargin;
    }

    /**
     * Creates an exact copy of this same object
     *
     * @return a copy of this same metrics instance
     */
    public ViewMetrics copy()
    {
        ViewMetrics metrics = new ViewMetrics(appContext);
        // Size is read back as floats and truncated to int, so a fractional width such as 10.7
        // becomes 10.
        metrics.setSize((int) getSize().width, (int) getSize().height);
        // Dip values are recomputed through the setters rather than copied, which matches as long
        // as the conversion is deterministic for the same context.
        metrics.setRect(getRect());
        metrics.setMargin(getMargin());
        metrics.setPadding(getPadding());
        return metrics;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equals = false;

        if (this == object)
        {
            equals = true;
        }
        else if (object != null && getClass() == object.getClass())
        {
            ViewMetrics metrics = (ViewMetrics) object;

            // Two instances built from different application contexts never compare equal, even
            // with identical metrics.
            if (appContext.equals(metrics.appContext))
            {
                if (size.equals(metrics.size))
                {
                    if (dipSize.equals(metrics.dipSize))
                    {
                        if (rect.equals(metrics.rect))
                        {
                            if (dipRect.equals(metrics.dipRect))
                            {
                                if (padding.equals(metrics.padding))
                                {
                                    if (dipPadding.equals(metrics.dipPadding))
                                    {
                                        if (margin.equals(metrics.margin))
                                        {
                                            if (dipMargin.equals(metrics.dipMargin))
                                            {
                                                equals = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return equals;
    }

    @Override
    public int hashCode()
    {
        // Combines the same nine fields that equals compares, in the same order, so equal
        // instances hash equally; because the fields are mutable, changing an instance held in a
        // hash collection breaks lookups.
        int result = appContext.hashCode();
        result = 31 * result + size.hashCode();
        result = 31 * result + dipSize.hashCode();
        result = 31 * result + rect.hashCode();
        result = 31 * result + dipRect.hashCode();
        result = 31 * result + padding.hashCode();
        result = 31 * result + dipPadding.hashCode();
        result = 31 * result + margin.hashCode();
        result = 31 * result + dipMargin.hashCode();
        return result;
    }

}
