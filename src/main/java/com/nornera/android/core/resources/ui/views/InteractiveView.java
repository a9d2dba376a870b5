/*
 * Keeps one Matrix that maps content coordinates to screen coordinates and lets touch gestures
 * change it: drags and flings translate, pinches and double taps scale. Touch events go to the
 * scale detector first, and to the gesture detector only when no pinch is running; each listener
 * edits the matrix and asks for a redraw. A Scroller and a Zoomer hold the animations,
 * dispatchDraw advances them on every draw, and AnimationRunnable keeps invalidating until their
 * time has passed. On each draw, children are moved to their matrix-mapped positions and scaled,
 * and after a gesture keepWithinBounds scrolls the centre view back inside the margins.
 */
package com.nornera.android.core.resources.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.nornera.android.core.resources.ui.interfaces.Centralizable;
import com.nornera.android.core.resources.ui.interfaces.InteractiveChildInterface;
import com.nornera.android.core.resources.ui.interfaces.Scalable;
import com.nornera.android.core.resources.ui.util.Zoomer;
import com.nornera.android.core.util.TimeUtils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A view whose content can be scrolled, flung and scaled; its children are placed and drawn
 * through a transformation matrix.
 */
public abstract class InteractiveView extends FrameLayout implements Scalable
{
    /**
     * Margin in pixels kept between the centre view and each edge; updateBounds applies it on
     * every layout.
     */
    private static final int MINIMUM_BOUNDARY = 10;
    /**
     * Subtracted from the fit scale to give minZoomBoundary, the scale that returnToZoomBoundaries
     * animates back to.
     */
    private static final float MINIMUM_ZOOM = 0.05f;
    /**
     * Subtracted from the fit scale to give zoomTriggerThreshold, the floor below which pinch
     * steps and zoomer frames are refused.
     */
    private static final float ZOOM_TRIGGER_THRESHOLD = 0.25f;
    /**
     * Milliseconds between animation ticks, and the shortest gap between throttled redraws.
     */
    private static final float SCROLLER_INTERVAL = 17;
    /**
     * Scale added by each double tap.
     */
    private static final float ZOOM_FADE_IN_SIZE = 0.5f;
    private static final float MAX_ZOOM_SIZE = Integer.MAX_VALUE;

    private int boundaryLeft;
    private int boundaryTop;
    private int boundaryRight;
    /**
     * Both stay 0 until a Centralizable centre view asks to change scale bounds. Until then, any
     * positive scale passes isScaleInRange.
     */
    private float minZoomBoundary;
    private float zoomTriggerThreshold;
    private int boundaryBottom;

    public abstract void onScroll(float distanceX, float distanceY);

    public abstract void onLongPress(PointF point);

    public abstract void onPointClick(PointF point);

    private GestureDetector gestureDetector;
    private Zoomer zoomer;
    private Scroller scroller;
    private AnimationRunnable animator;
    private Matrix matrix;
    private boolean scrolled;
    private View centerView;
    private ScaleGestureDetector scaleDetector;
    private boolean centeringEnabled;
    private boolean flinging;
    private boolean scaleEnabled;
    private boolean flingEnabled;
    /**
     * Last pinch focus, reused as the anchor when returnToZoomBoundaries animates the zoom.
     */
    private float focusX;
    private float focusY;
    /**
     * elapsedRealtime of the last throttled invalidate.
     */
    private long lastInvalidateTime;

    public InteractiveView(Context context)
    {
        super(context);
        initialize(context);
    }

    public InteractiveView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context);
    }

    public InteractiveView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Shared by all three constructors, so every instance starts with an identity matrix and both
     * gestures enabled. Child clipping is turned off so scaled or translated children can draw
     * beyond their own bounds.
     */
    private void initialize(Context context)
    {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        matrix = new Matrix();
        matrix.reset();
        zoomer = new Zoomer(this);
        scroller = new Scroller(getContext());
        animator = new AnimationRunnable();
        centeringEnabled = true;
        setClipChildren(false);
        flingEnabled = true;
        scaleEnabled = true;
    }

    /**
     * Turns pinch zoom and double-tap zoom on or off.
     */
    public void setScaleEnabled(boolean scaleEnabled)
    {
        this.scaleEnabled = scaleEnabled;
    }

    /**
     * Turns dragging and flinging the content on or off.
     */
    public void setFlingEnabled(boolean flingEnabled)
    {
        this.flingEnabled = flingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Returning false lets children see every touch first; this view only receives events they
        // do not consume.
        return false;
    }

    /**
     * Maps points to the content.
     * @param points the points to be mapped
     */
    private void mapPointsToContent(final float[] points)
    {
        // Inverting the matrix maps screen points back to content coordinates. If the matrix
        // cannot be inverted, inverse stays identity and the points come back unchanged.
        final Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(points);
    }

    /**
     * This method specifies the callbacks for each type or category of touch interaction.
     * @param ev the motion event that will be handled on the correspondent callback
     * @return true if the gesture is consumed, and false if it should pass on to be considered even on intercepting
     * layouts.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev)
    {
        // The scale detector sees every event so it can spot a second finger. The gesture detector
        // is skipped during a pinch so no scroll or tap fires mid-zoom.
        scaleDetector.onTouchEvent(ev);
        if (!scaleDetector.isInProgress())
        {
            gestureDetector.onTouchEvent(ev);
        }
        // gestureDetector has already run onFling for this ACTION_UP, so flinging is set by now.
        // Only a plain drag that ended without a fling or pinch is snapped back here; a fling
        // snaps back when its animation ends.
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            if (!scaleDetector.isInProgress() && !flinging && scrolled)
            {
                keepWithinBounds();
            }
            scrolled = false;
        }
        // Every event is consumed, so this view keeps receiving the whole gesture.
        return true;
    }


    @Override
    @SuppressLint("NewApi")
    protected void dispatchDraw(@NonNull Canvas canvas)
    {

        // Zoomer frames are applied only while in range, so a frame outside the range leaves the
        // scale unchanged.
        if (zoomer.computeZoomOffset())
        {
            float currentZoomStatus = zoomer.getCurrentScaleFactor();
            if (isScaleInRange(currentZoomStatus))
            {
                scaleTo(currentZoomStatus, zoomer.getCurrentFocusX(), zoomer.getCurrentFocusY());
            }
        }
        // Scroller positions say where the content origin should sit on screen, and translateTo
        // moves it there.
        if (scroller.computeScrollOffset())
        {
            translateTo(scroller.getCurrX(), scroller.getCurrY());
        }

        float scale = getTotalScaled();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = getChildAt(i);
            // The pivot is set to the top-left corner so scaling grows the child from the point
            // the matrix placed it at.
            child.setPivotX(0);
            child.setPivotY(0);
            if (child instanceof InteractiveChildInterface)
            {
                InteractiveChildInterface childInterface = (InteractiveChildInterface)child;
                // The child's map point is mapped to screen and its offset subtracted. For
                // example, offsets of 20 and 40 put the point 20 right of and 40 below the child's
                // top-left corner onto the mapped position.
                float points[] = new float[]{childInterface.getXOnMap(), childInterface.getYOnMap()};
                matrix.mapPoints(points);
                child.setTranslationX(points[0] - childInterface.getXOffset());
                child.setTranslationY(points[1] - childInterface.getYOffset());
            }
            if (child instanceof ScalableViewInterface)
            {
                ScalableViewInterface childInterface = (ScalableViewInterface)child;
                // A child that returns false from setScale gets the plain view scale instead.
                if (!childInterface.setScale(scale))
                {
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
            else if (child instanceof InteractiveChildInterface)
            {
                InteractiveChildInterface childInterface = (InteractiveChildInterface)child;
                if (childInterface.isScalable())
                {
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
            }
            // Hidden children are still positioned and scaled, so they are already placed
            // correctly when they become visible.
            if (child.getVisibility() == View.VISIBLE)
            {
                drawChild(canvas, child, 0);
            }
        }
    }

    /**
     * Use to set the view to be centered.
     * @param actualView the view to be centered
     */
    public void setCenterView(View actualView)
    {
        // A null view is stored too, which turns off keepWithinBounds and fling handling.
        centerView = actualView;
        if (centerView != null)
        {
            updateScaleBounds(actualView);
        }
    }

    private void updateScaleBounds(View actualView)
    {
        // Only a Centralizable view can change the scale bounds; any other view leaves them as they are.
        if (actualView instanceof Centralizable && ((Centralizable)actualView).isToChangeScaleBoundaries())
        {
            // Example: a 1080x1920 view and 2000x1000 content give a fit scale of 0.54, so
            // minZoomBoundary becomes 0.49 and zoomTriggerThreshold becomes 0.29.
            float minimumScale = calculateFitScale(actualView);
            minZoomBoundary = minimumScale - MINIMUM_ZOOM;
            zoomTriggerThreshold = minimumScale - ZOOM_TRIGGER_THRESHOLD;
            if (getTotalScaled() < zoomTriggerThreshold)
            {
                // postScale multiplies the current scale by minZoomBoundary around the screen
                // origin; it does not set the scale to that value.
                matrix.postScale(minZoomBoundary, minZoomBoundary);
            }
        }
    }

    /**
     * Divides this view's measured size by the content size on each axis; the smaller ratio is the
     * scale at which the whole content fits on screen.
     */
    private float calculateFitScale(View actualView) {
        float viewHeight;
        float viewWidth;
        // requestLayout only schedules a layout, so the sizes read below come from the last
        // completed measure.
        actualView.requestLayout();
        if (actualView instanceof Centralizable)
        {
            viewWidth = ((Centralizable) actualView).getRealWidth();
            viewHeight = ((Centralizable) actualView).getRealHeight();
        }
        else
        {
            viewWidth = actualView.getMeasuredWidth();
            viewHeight = actualView.getMeasuredHeight();
        }

        float fitScaleWidth, fitScaleHeight;
        fitScaleHeight = getMeasuredHeight() / viewHeight;
        fitScaleWidth = getMeasuredWidth() / viewWidth;
        return Math.min(fitScaleWidth, fitScaleHeight);
    }

    /**
     * Rebuilds the matrix from scratch. It keeps the current scale, or switches to the fit scale
     * when the view asks to fit and toAnimate is true, then translates so the view's centre sits
     * at this view's centre. The change shows on the next draw.
     */
    public void centralize(View actualView, boolean toAnimate)
    {
        if (actualView != null)
        {
            float totalScaled = getTotalScaled();
            matrix.reset();

            float scaleWidth = 0, scaleHeight = 0;
            float[] coordinates = new float[4];

            boolean toFitScreen = measureView(actualView, coordinates);

            if (toFitScreen && toAnimate)
            {
                float fitScaleHeight = getMeasuredHeight() / coordinates[1];
                float fitScaleWidth = getMeasuredWidth() / coordinates[0];
                float fitScale = Math.min(fitScaleWidth, fitScaleHeight);
                matrix.postScale(fitScale, fitScale);
            }
            else
            {
                matrix.postScale(totalScaled, totalScaled);
            }
            // A child that implements InteractiveChildInterface but is not scalable keeps its
            // screen size. Its width and height stay 0 here, so only its map point is centred.
            if (!(actualView instanceof InteractiveChildInterface)
                    || (actualView instanceof InteractiveChildInterface &&
                    ((InteractiveChildInterface)actualView).isScalable()))
            {
                scaleWidth = matrix.mapRadius(coordinates[0]);
                scaleHeight = matrix.mapRadius(coordinates[1]);
            }
            // The matrix has no translation yet, so mapRadius just scales these lengths. Example:
            // at scale 2, real x 100 and width 50 become 200 and 100. The three translations then
            // move content point 125 to the view centre.
            float centerX = matrix.mapRadius(coordinates[2]);
            float centerY = matrix.mapRadius(coordinates[3]);
            float myWidth = getWidth();
            float myHeight = getHeight();

            float viewXCenter = myWidth / 2;
            float viewYCenter = myHeight / 2;

            matrix.postTranslate(-centerX, -centerY);
            matrix.postTranslate(-scaleWidth / 2, -scaleHeight / 2);
            matrix.postTranslate(viewXCenter, viewYCenter);

            this.invalidate();
        }
    }

    /**
     * Fills coordinates as width, height, x and y. A view that is not Centralizable reports its
     * measured size, a position of 0,0 and no fit request.
     */
    private boolean measureView(View view, float[] coordinates)
    {
        view.requestLayout();

        float viewHeight;
        float viewWidth;
        float centerX = 0;
        float centerY = 0;
        boolean toFitScreen = false;
        if (view instanceof Centralizable)
        {
            viewWidth = ((Centralizable) view).getRealWidth();
            viewHeight = ((Centralizable) view).getRealHeight();
            centerX = ((Centralizable) view).getRealX();
            centerY = ((Centralizable) view).getRealY();
            toFitScreen = ((Centralizable) view).isToFitOnScreen();
        }
        else
        {
            viewWidth = view.getMeasuredWidth();
            viewHeight = view.getMeasuredHeight();
        }

        coordinates[0] = viewWidth;
        coordinates[1] = viewHeight;
        coordinates[2] = centerX;
        coordinates[3] = centerY;

        return toFitScreen;

    }

    /**
     * Keeps the centre view inside the margins. On each axis, content smaller than the screen is
     * centred, while larger content has its edge pulled back to the margin. Example on a 1000-wide
     * view: mapped content 400 wide with its left edge at 600 has a half width of 200, so dx =
     * max(10, 300) - 600 = -300 and the content ends centred. Only one edge per axis is corrected,
     * and the move is animated through the scroller.
     */
    private void keepWithinBounds()
    {

        if (centerView != null && centeringEnabled)
        {
            float width, height;

            float[] points = new float[]{0, 0, centerView.getMeasuredWidth(), centerView.getMeasuredHeight()};
            matrix.mapPoints(points);
            width = (points[2] - points[0]) / 2;
            height = (points[3] - points[1]) / 2;

            float viewWidth = getWidth() / 2f;
            float viewHeight = getHeight() / 2f;

            float dx = 0f, dy = 0f;

            if (points[0] > boundaryLeft && points[0] > viewWidth - width)
            {
                dx = Math.max(boundaryLeft, viewWidth - width) - points[0];
            }
            else if (points[2] < boundaryRight && points[2] < viewWidth + width)
            {
                dx = Math.min(boundaryRight, width + viewWidth) - points[2];
            }
            if (points[1] > boundaryTop && points[1] > viewHeight - height)
            {
                dy = Math.max(boundaryTop, viewHeight - height) - points[1];
            }
            else if (points[3] < boundaryBottom && points[3] < viewHeight + height)
            {
                dy = Math.min(boundaryBottom, height + viewHeight) - points[3];
            }
            if (dx != 0 || dy != 0)
            {
                // The scroll starts at the mapped content origin, which is the value translateTo
                // expects in dispatchDraw.
                scroller.startScroll((int)points[0], (int)points[1], Math.round(dx), Math.round(dy));
                animator.scheduleAnimation(scroller.getDuration());
            }
        }
    }

    /**
     * Recomputed on every layout so the margins follow the view's measured size.
     */
    private void updateBounds()
    {
        boundaryLeft = InteractiveView.MINIMUM_BOUNDARY;
        boundaryTop = InteractiveView.MINIMUM_BOUNDARY;
        boundaryRight = getMeasuredWidth() - InteractiveView.MINIMUM_BOUNDARY;
        boundaryBottom = getMeasuredHeight() - InteractiveView.MINIMUM_BOUNDARY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    public void scaleTo(float factor, float pX, float pY)
    {
        // Divides by the current scale so that the post-multiplied result equals factor. For
        // example, going from 2 to 3 posts a scale of 1.5 around pX, pY.
        float totalScaled = getTotalScaled();
        float scale = factor / totalScaled;
        postScale(scale, scale, pX, pY);
    }

    @Override
    public float getTotalScaled()
    {
        // mapRadius ignores translation, so mapping a length of 1000 and dividing back gives the
        // uniform scale. For example, scale 0.5 maps 1000 to 500, giving 0.5.
        return (matrix.mapRadius(1000) / 1000);
    }

    private boolean isScaleInRange(float factor)
    {
        // Both bounds are exclusive.
        return factor > zoomTriggerThreshold && MAX_ZOOM_SIZE > factor;
    }

    /**
     * When the scale has dropped below minZoomBoundary, starts an animated zoom anchored at the
     * last pinch focus. startZoom is given the difference between the target and the current
     * scale.
     */
    public void returnToZoomBoundaries()
    {
        if (!centeringEnabled)
        {
            return;
        }
        float scaled = getTotalScaled();
        if (scaled > MAX_ZOOM_SIZE)
        {
            zoomer.startZoom(MAX_ZOOM_SIZE - scaled, this.focusX, this.focusY);
            animator.scheduleAnimation(zoomer.getDuration());
        }
        else if (scaled < minZoomBoundary)
        {
            zoomer.startZoom(minZoomBoundary - scaled, this.focusX, this.focusY);
            animator.scheduleAnimation(zoomer.getDuration());
        }
    }

    public boolean postScale(float scaleX, float scaleY, float pX, float pY)
    {
        // Every scale made through this method is followed by a bounds check, which may start a
        // scroller animation. scaleTo from dispatchDraw goes through here, so each zoomer frame
        // re-checks bounds too.
        boolean scaled = matrix.postScale(scaleX, scaleY, pX, pY);
        keepWithinBounds();
        return scaled;
    }

    /**
     * Moves the screen position of content point 0,0 to the given position without changing the
     * scale.
     */
    public void translateTo(float xFinal, float yFinal)
    {
        float xInitial, yInitial;
        float[] originOnMap = new float[]{0, 0};
        matrix.mapPoints(originOnMap);
        xInitial = originOnMap[0];
        yInitial = originOnMap[1];
        float dx = xFinal - xInitial;
        float dy = yFinal - yInitial;
        matrix.postTranslate(dx, dy);
    }

    /**
     * Zooms in by ZOOM_FADE_IN_SIZE, or only up to MAX_ZOOM_SIZE when the scale is closer to it
     * than that, anchored at the tapped point.
     */
    public void zoomFadeIn(float pX, float pY)
    {
        float totalScaled = getTotalScaled();
        if (totalScaled + ZOOM_FADE_IN_SIZE < MAX_ZOOM_SIZE)
        {
            zoomer.startZoom(ZOOM_FADE_IN_SIZE, pX, pY);
        }
        else
        {
            zoomer.startZoom(MAX_ZOOM_SIZE - totalScaled, pX, pY);
        }
        animator.scheduleAnimation(zoomer.getDuration());
    }

    /**
     * Skips the redraw when TimeUtils reports that SCROLLER_INTERVAL has not passed since the last
     * one. The time is recorded only when a redraw actually happens.
     */
    private void invalidateThrottled()
    {
        long currentTime = SystemClock.elapsedRealtime();
        if (TimeUtils.hasElapsedEnoughTime(lastInvalidateTime, (long) SCROLLER_INTERVAL))
        {
            invalidate();
            lastInvalidateTime = currentTime;
        }
    }

    /**
     * Custom gesture listener for the gestures on map view.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            if (!flingEnabled)
            {
                return true;
            }
            // GestureDetector gives the distance as previous position minus current, so it is
            // negated to make the content follow the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidateThrottled();

            InteractiveView.this.onScroll(distanceX, distanceY);

            // Read and cleared on ACTION_UP in onTouchEvent.
            scrolled = true;
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e)
        {
            // A new touch stops any running zoom or scroll. It also clears flinging, so the next
            // ACTION_UP may snap back.
            zoomer.forceFinished(true);
            scroller.forceFinished(true);
            flinging = false;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            if (flingEnabled && centerView != null)
            {

                // minPossible becomes the mapped rectangle of the centre view. viewHeight holds
                // its horizontal extent and viewWidth its vertical one; they feed the x and y
                // limits below.
                float[] minPossible = new float[]{0, 0, centerView.getMeasuredWidth(), centerView.getMeasuredHeight()};
                matrix.mapPoints(minPossible);
                float viewHeight = minPossible[2] - minPossible[0];
                float viewWidth = minPossible[3] - minPossible[1];
                float viewXCenter = getWidth() / 2f;
                float viewYCenter = getHeight() / 2f;
                // These are limits for the content origin. Example on a 1000-wide view with right
                // boundary 990: an extent of 400 gives minX = maxX = 300, which pins the content
                // to the centre. An extent of 2000 lets the origin travel from -1010 to 10.
                int minX = (int)Math.min(boundaryRight - viewHeight, viewXCenter - viewHeight / 2);
                int maxX = (int)Math.max(boundaryLeft, viewXCenter - viewHeight / 2);
                int minY = (int)Math.min(boundaryBottom - viewWidth, viewYCenter - viewWidth / 2);
                int maxY = (int)Math.max(boundaryTop, viewYCenter - viewWidth / 2);

                scroller.fling((int)minPossible[0], (int)minPossible[1],
                        (int)velocityX, (int)velocityY,
                        minX, maxX, minY, maxY);
                animator.scheduleAnimation(scroller.getDuration());
                // Marks the fling so ACTION_UP skips its snap-back. AnimationRunnable clears the
                // flag and calls keepWithinBounds once the fling time has run out.
                flinging = true;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            // The tap position is reported in content coordinates, undoing the current pan and
            // zoom.
            float mapped[] = new float[]{e.getX(), e.getY()};
            mapPointsToContent(mapped);
            InteractiveView.this.onPointClick(new PointF(mapped[0], mapped[1]));
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {
            // onDoubleTapEvent fires for every event of the second tap; acting only on its
            // ACTION_UP zooms once per double tap.
            if (scaleEnabled && e.getActionMasked() == MotionEvent.ACTION_UP)
            {
                zoomFadeIn(e.getX(), e.getY());
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            super.onLongPress(e);
            float mapped[] = new float[]{e.getX(), e.getY()};
            mapPointsToContent(mapped);
            InteractiveView.this.onLongPress(new PointF(mapped[0], mapped[1]));
        }
    }

    /**
     * Implementation of scale listener for zoom in-out detection and management.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            if (!scaleEnabled)
            {
                return true;
            }
            boolean inRange;
            // The new scale is tested before it is applied, so a pinch step that would leave the
            // range is dropped rather than clamped.
            inRange = isScaleInRange(getTotalScaled() * detector.getScaleFactor());
            if (inRange)
            {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidateThrottled();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            super.onScaleEnd(detector);
            // After the fingers lift, the zoom is first animated back to its boundary, then the
            // position is corrected.
            returnToZoomBoundaries();
            keepWithinBounds();
        }
    }

    /**
     * Runnable responsible for running the animations in the view.
     */
    class AnimationRunnable implements Runnable
    {

        /**
         * Milliseconds of animation left; 0 means idle, which is the state scheduleAnimation tests
         * for.
         */
        private final AtomicLong remainingTime = new AtomicLong();

        @Override
        public void run()
        {
            // Each tick takes SCROLLER_INTERVAL off the time, redraws so dispatchDraw advances the
            // scroller and zoomer, and reposts itself. The final run redraws once more and ends a
            // fling by snapping back. Example: 100 ms gives six ticks of 17, then one finishing
            // run.
            if (remainingTime.get() > 0)
            {
                remainingTime.set(Math.max(remainingTime.get() - (long) SCROLLER_INTERVAL, 0));
                InteractiveView.this.invalidate();
                InteractiveView.this.postDelayed(AnimationRunnable.this, (long) SCROLLER_INTERVAL);
            }
            else
            {
                InteractiveView.this.invalidate();
                if (flinging)
                {
                    flinging = false;
                    keepWithinBounds();
                }
            }
        }

        /**
         * When idle, the countdown is set and a fresh run is posted after any pending one is
         * removed. While running, the countdown only grows to the longer of the two, so 100 left
         * plus a new request of 250 leaves 250.
         */
        void scheduleAnimation(long timeToBeFinished)
        {
            // Check whether the runnable is idle or not
            if (remainingTime.compareAndSet(0, timeToBeFinished))
            {
                // post the runnable when it was idle
                InteractiveView.this.removeCallbacks(this);
                InteractiveView.this.post(this);
            }
            else
            {
                // set the new time to finish the animation
                synchronized (this)
                {
                    remainingTime.set(Math.max(timeToBeFinished, remainingTime.get()));
                }
            }
        }
    }
}
