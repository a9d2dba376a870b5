/*
 * Draws the user's position as a translucent circle whose radius follows the location precision.
 * On top goes an arrow turned by a smoothed heading, or a pin when the location has no angle.
 * setUserPosition starts an AnimationThread that eases radius toward the new value; each step
 * posts message 0 to InvalidateHandler, which redraws the view on the main looper. onDraw reads
 * the shared radius, applies the current scale to the circle and to the bitmap centre, and carries
 * heading from one draw to the next.
 */
package com.nornera.android.location.maps.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.resources.ui.interfaces.Centralizable;
import com.nornera.android.core.resources.ui.interfaces.InteractiveChildInterface;
import com.nornera.android.core.resources.ui.views.ScalableViewInterface;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.private_.NavigationIconResources;

import java.lang.ref.WeakReference;

public class UserPositionView extends View implements Centralizable, InteractiveChildInterface, ScalableViewInterface {

    public static final String logTag = Logger.makeTag(UserPositionView.class);

    /**
     * 10 dp in pixels, for example 20 px at density 2, so getRealWidth and getRealHeight report 40
     * px.
     */
    private final float baseRadius;

    private Location userPosition;

    /**
     * Multiplier from location precision to circle radius. For example, precision 9 gives sqrt(3),
     * about 1.73.
     */
    private static final double precisionScale = Math.sqrt(3) / 9.0;

    /**
     * Written by AnimationThread and read by onDraw on the main thread; volatile makes each write
     * visible to the next draw.
     */
    private volatile float radius;

    // Smoothed arrow rotation in radians, carried over between draws.
    private float heading;

    private final Matrix matrix = new Matrix();

    /**
     * Stays 0 until setScale is called. onDraw multiplies both the circle and the bitmap point by
     * it.
     */
    private float scale;

    private Bitmap userPinBitmap;

    private Bitmap userArrowBitmap;

    private final Paint bitmapPaint;

    private final Paint shadowPaint;

    private final InvalidateHandler invalidateHandler;

    private Thread animator;

    public UserPositionView(Context context)
    {
        super(context);
        baseRadius = 10 * getResources().getDisplayMetrics().density;
        userPinBitmap = BitmapFactory.decodeResource(this.getResources(), NavigationIconResources.getIconId(getContext()));
        userArrowBitmap = BitmapFactory.decodeResource(this.getResources(), NavigationIconResources.getArrowIconId(getContext()));
        // Bound to the main looper, so the animation thread can request redraws without touching
        // the view off the main thread.
        invalidateHandler = new InvalidateHandler(this);
        // Faded ball below the arrows
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.argb(76, 0, 146, 69));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(40);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public void setUserNavigationPin(int resId)
    {
        userPinBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
    }

    public void setUserNavigationArrowPin(int resId) {
        userArrowBitmap = BitmapFactory.decodeResource(this.getResources(), resId);

    }

    public void setUserShadowColor(int color) {
        shadowPaint.setColor(color);
    }

    public Location getUserPosition() { return userPosition; }

    public void setUserPosition(Location point)
    {
        // Only a non-null point animates, from the current radius over 1600 ms. A null point still
        // clears userPosition, and onDraw then draws nothing.
        if (point != null) {
            userPosition = point;
            setRadiusAnimated(radius, precisionToRadius(point.getPrecision()), 1600);
        }
        userPosition = point;
    }

    /**
     * Converts the location precision into the radius of the estimated error circle.
     *
     * @return the estimated error radius based on the location precision
     */
    private float precisionToRadius(double precision) {
        return (float) (precisionScale * precision);
    }

    private void setRadiusAnimated(float fromRad, float toRad, int duration)
    {
        // Any older animation still running is interrupted and dropped before a new one is set up.
        if (animator != null) {
            if (animator.isAlive()) {
                animator.interrupt();
                animator = null;
            }
        }
        // Durations under 33 ms, one frame at 30 fps, jump straight to the target without a
        // thread.
        if (duration < 33) { // 30fps
            radius = toRad;
        } else {
            animator = new AnimationThread(fromRad, toRad, duration);
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.userPosition != null) {
            float x = userPosition.getX(), y = userPosition.getY();
            // The circle is drawn on a scaled canvas, so its radius grows with the map. The
            // bitmaps are drawn on the unscaled canvas at a hand-scaled point, so their pixel size
            // stays fixed.
            canvas.save();
            canvas.scale(scale, scale);
            canvas.drawCircle(x, y, radius, shadowPaint);
            canvas.restore();
            float[] point = scalePoint(x, y);
            if (userArrowBitmap != null && userPosition.getAngle() != null) {
                float angle = userPosition.getAngle();
                // A NaN angle falls back to the last heading, which keeps the arrow still.
                if (Float.isNaN(angle)) {
                    angle = heading;
                }
                // smoothing out the arrow rotation
                if (Math.abs(angle - heading) > Math.PI) {
                    if (heading < 0)
                    {
                        heading += 2 * Math.PI;
                    }
                    else
                    {
                        heading -= 2 * Math.PI;
                    }
                }
                // Exponential smoothing: each draw moves 30 percent of the way from the previous
                // heading toward the new angle.
                float rot = (0.30f * angle) + (0.70f * heading); // alpha = 0.30
                canvas.save();
                // Radians to degrees around the arrow centre; for example, rot π/2 gives 90.
                canvas.rotate((float) ((180.0f * rot) / Math.PI), point[0], point[1]);
                canvas.drawBitmap(this.userArrowBitmap, point[0] - userArrowBitmap.getWidth() / 2.0f, point[1] - userArrowBitmap.getHeight() / 2.0f, bitmapPaint);
                canvas.restore();
                heading = rot;
                // Keeps the stored heading within [−π, π], the range the seam test above expects.
                heading = (float) Math.IEEEremainder(heading, 2 * Math.PI);
            } else if (this.userPinBitmap != null) {
                canvas.drawBitmap(this.userPinBitmap, point[0] - userPinBitmap.getWidth() / 2.0f, point[1] - userPinBitmap.getHeight() / 2.0f, bitmapPaint);
            }
        }
    }

    @Override
    public boolean setScale(float scale) {
        if (this.scale != scale) {
            matrix.reset();
            matrix.setScale(this.scale, this.scale);
            this.scale = scale;
        }
        return true;
    }

    private float[] scalePoint(float x, float y) {
        matrix.reset();
        matrix.setScale(scale, scale);
        float[] point = {x, y};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public float getRealWidth() {
        return baseRadius * 2;
    }

    @Override
    public float getRealHeight() {
        return baseRadius * 2;
    }

    /**
     * Both real coordinates are 0 while no position is set.
     */
    @Override
    public float getRealX() {
        return userPosition == null ? 0 : userPosition.getX();
    }

    @Override
    public float getRealY() {
        return userPosition == null ? 0 : userPosition.getY();
    }

    /**
     * Holds the view only through a weak reference, so queued messages do not keep it reachable. A
     * message arriving after the view is gone is dropped.
     */
    static class InvalidateHandler extends Handler {

        private final WeakReference<View> viewRef;

        InvalidateHandler(final View view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message m) {
            // Message code 0 means redraw; any other code is ignored.
            switch (m.what) {
                case 0:
                    final View v = viewRef.get();
                    if (v != null) {
                        v.invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Eases radius from startRadius to targetRadius with constant deceleration, so the speed falls
     * linearly to zero at the end.
     */
    class AnimationThread extends Thread {

        private final float startRadius, targetRadius;
        private final int duration;
        private boolean cancelled;

        AnimationThread(float startRad, float finalRadius, int duration) {
            startRadius = startRad;
            targetRadius = finalRadius;
            this.duration = duration;
            cancelled = false;
        }

        @Override
        public void run() {
            final float initialSpeed = computeSpeed(startRadius, targetRadius, duration);
            final float acceleration = computeAcceleration(initialSpeed, duration);
            // Steps every 33 ms. For 0 to 100 over 1600 ms, the speed is 0.125 per ms and t = 800
            // gives 75. The last frame is at t = 1584, giving about 99.99.
            for (int t = 0; !cancelled && (t < duration); t += 33) {
                try {
                    radius = startRadius + (initialSpeed * t) + ((acceleration * t * t) / 2.0f);
                    invalidateHandler.sendEmptyMessage(0);
                    sleep(33);
                } catch (InterruptedException e) {
                    Log.w("", e.getCause());
                }
            }
        }

        @Override
        public void interrupt() {
            super.interrupt();
            cancelled = true;
        }

        // (targetRadius - initialRadius) = (x * duration) + ((acceleration * duration^2) / 2)
        // acceleration: final velocity = 0
        // -> acceleration = -x / duration;
        // -> targetRadius - initialRadius = x * duration / 2

        /**
         * Computes the initial speed. The acceleration is constant, so the speed
         * decreases linearly and reaches zero at the end of the animation.
         *
         * @return the initial speed component
         */
        private float computeSpeed(float startRadius, float targetRadius, int duration) {
            return (targetRadius - startRadius) / duration * 2.0f;
        }

        private float computeAcceleration(float speed, int duration) {
            return (-speed) / duration;
        }
    }
    /**
     * Map anchor and offsets are all 0, and none of the fit or scale flags is set. Placement
     * relies on the position drawn in onDraw.
     */
    @Override
    public float getXOnMap() {
        return 0;
    }

    @Override
    public float getYOnMap() {
        return 0;
    }

    @Override
    public float getXOffset() {
        return 0;
    }

    @Override
    public float getYOffset() {
        return 0;
    }

    @Override
    public boolean isToFitOnScreen() {
        return false;
    }

    @Override
    public boolean isScalable() {
        return false;
    }

    @Override
    public boolean isToChangeScaleBoundaries() {
        return false;
    }
}
