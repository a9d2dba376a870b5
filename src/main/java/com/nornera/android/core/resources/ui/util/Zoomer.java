package com.nornera.android.core.resources.ui.util;

import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nornera.android.core.resources.ui.interfaces.Scalable;

/**
 * Animates a scale the way a Scroller animates a position: startZoom sets the target, and each
 * computeZoomOffset moves the current scale towards it.
 */
public class Zoomer
{
    private static final int DURATION = 300;

    private final Scalable scalable;
    private final Interpolator interpolator = new DecelerateInterpolator();
    private boolean finished = true;
    private long startTime;
    private float startScale;
    private float endScale;
    private float currentScale;
    private float focusX;
    private float focusY;

    public Zoomer(Scalable scalable)
    {
        this.scalable = scalable;
    }

    /**
     * @param deltaScale the change, relative to the current total scale.
     */
    public void startZoom(float deltaScale, float focusX, float focusY)
    {
        startTime = SystemClock.elapsedRealtime();
        startScale = scalable.getTotalScaled();
        endScale = startScale + deltaScale;
        currentScale = startScale;
        this.focusX = focusX;
        this.focusY = focusY;
        finished = false;
    }

    /**
     * @return true while the zoom is still running.
     */
    public boolean computeZoomOffset()
    {
        if (finished)
        {
            return false;
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (elapsed >= DURATION)
        {
            finished = true;
            currentScale = endScale;
        }
        else
        {
            currentScale = startScale + (endScale - startScale) * interpolator.getInterpolation(elapsed / (float) DURATION);
        }
        return true;
    }

    public void forceFinished(boolean finished)
    {
        this.finished = finished;
    }

    public float getCurrentScaleFactor()
    {
        return currentScale;
    }

    public float getCurrentFocusX()
    {
        return focusX;
    }

    public float getCurrentFocusY()
    {
        return focusY;
    }

    public int getDuration()
    {
        return DURATION;
    }
}
