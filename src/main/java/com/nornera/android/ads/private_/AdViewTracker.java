/*
 * Decides when a tracked ad view has been viewable long enough to count, and starts that ad's
 * ImpressionTimer once it has. Each ad gets one timer in trackersByAd. Each timer is checked
 * through one view in trackersByView, and views not yet attached wait in pendingViews. A pre-draw
 * listener on the current root view schedules a VisibilityChecker pass 200 ms later on the main
 * looper, and the checkScheduled flag folds repeated draws into one pass. Each pass resumes or
 * pauses timers and re-posts itself while any viewable ad is still short of its required time.
 * Losing window focus pauses every timer, and reset or untrack releases timers.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Responsible to start and stop tracking views that represent {@link Advertisement}s.
 */
public class AdViewTracker
{

  private static final String TAG = Logger.makeTag(AdViewTracker.class);

  @VisibleForTesting
  HashMap<Advertisement, ImpressionTimer> trackersByAd;

  @VisibleForTesting
  WeakHashMap<View, ImpressionTimer> trackersByView;

  @VisibleForTesting
  WeakHashMap<View, ImpressionTimer> pendingViews;

  @NonNull
  @VisibleForTesting
  WeakReference<View> rootView;

  @NonNull
  private final ViewabilityChecker visibilityPolicy;

  @NonNull
  private final VisibilityChecker visibilityChecker;

  @NonNull
  private final Handler handler;

  /**
   * True from the post in scheduleCheck until VisibilityChecker.run starts, so at most one check
   * is queued at a time.
   */
  private boolean checkScheduled;

  @VisibleForTesting
  ViewTreeObserver.OnPreDrawListener preDrawListener;

  @VisibleForTesting
  ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

  public AdViewTracker()
  {
    this(new ViewabilityChecker());
  }

  public AdViewTracker(@NonNull ViewabilityChecker visibilityPolicy)
  {
    this.visibilityPolicy = visibilityPolicy;
    this.trackersByAd = new HashMap<>();
    this.trackersByView = new WeakHashMap<>();
    this.pendingViews = new WeakHashMap<>();
    this.rootView = new WeakReference<>(null);
    this.visibilityChecker = new VisibilityChecker();
    this.handler = new Handler(Looper.getMainLooper());
    this.checkScheduled = false;

    preDrawListener = new ViewTreeObserver.OnPreDrawListener()
    {
      @Override
      public boolean onPreDraw()
      {
        try
        {
          scheduleCheck();
        }
        catch (Throwable exception)
        {
          CriticalErrorManager.notifyError(TAG, exception, AdsErrorCodes.Modules.ADS, true);
          // Returning false cancels the current drawing pass; a normal run returns true so the
          // frame draws.
          return false;
        }
        return true;
      }
    };

    // The window focus listener API exists only from API 18, so on older versions this field stays
    // null and addListeners skips it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
    {
      windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener()
      {
        @Override
        public void onWindowFocusChanged(boolean hasFocus)
        {
          if (!hasFocus)
          {
            try
            {
              for (ImpressionTimer timer : trackersByAd.values())
              {
                timer.pause();
              }
            }
            catch (Throwable exception)
            {
              CriticalErrorManager.notifyError(TAG, exception, AdsErrorCodes.Modules.ADS, true);
            }
          }
        }
      };
    }
  }

  /**
   * Starts tracking an add using an specific view. The view can be attached either to a window or
   * not. The tracking of views not attached to a window is pending until the view is attached to a
   * window.
   *
   * @param advertisement The target ad.
   * @param view The view to track.
   */
  public void track(@NonNull final Advertisement advertisement, @NonNull final View view)
  {
    track(advertisement, view, null);
  }

  /**
   * Starts tracking an add using an specific view. The view can be attached either to a window or
   * not. The tracking of views not attached to a window is pending until the view is attached to a
   * window.
   *
   * @param advertisement The target ad.
   * @param view The view to track.
   * @param listener The milestone callback to call when reached.
   */
  public void track(@NonNull final Advertisement advertisement, @NonNull final View view,
                    Listener listener)
  {
    // Tracking the same ad on the same view twice is a no-op and does not restart anything.
    if (trackersByView.containsKey(view) && trackersByView.get(view).getAd().equals(advertisement))
    {
      return;
    }

    // The timer is reused per ad, so the listener passed here only takes effect the first time the
    // ad is tracked.
    ImpressionTimer timer = trackersByAd.get(advertisement);

    if (timer == null)
    {
      timer = new ImpressionTimer(advertisement, listener);
      trackersByAd.put(advertisement, timer);
    }

    if (VisibilityRules.isAttachedToWindow(view))
    {
      startTracking(view, timer);

    }
    else
    {
      pendingViews.put(view, timer);

      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
      {
        @Override
        public void onViewAttachedToWindow(View v)
        {
          try
          {
            // Removing itself first means the callback fires once, on the first attach only.
            v.removeOnAttachStateChangeListener(this);
            // If the ad was untracked while the view was detached, release has already dropped
            // this entry, so null means nothing is started.
            ImpressionTimer timer = pendingViews.remove(v);

            if (timer != null)
            {
              startTracking(v, timer);
            }
          }
          catch (Throwable exception)
          {
            CriticalErrorManager.notifyError(TAG, exception, AdsErrorCodes.Modules.ADS, true);
          }
        }

        @Override
        public void onViewDetachedFromWindow(View v)
        {
          // Do nothing
        }
      });
    }
  }

  private void startTracking(@NonNull View view, @NonNull ImpressionTimer timer)
  {
    View rootView = view.getRootView();

    // A different root means a new window or hierarchy, so the listeners are added to it. If its
    // observer is no longer alive, no checks would ever run, and the timer is started at once
    // instead.
    if (!rootView.equals(this.rootView.get()))
    {
      this.rootView = new WeakReference<>(rootView);

      if (!addListeners(rootView, this.preDrawListener, this.windowFocusListener))
      {
        timer.start(view.getContext());
      }
    }

    // Keeps one view per timer. When an ad moves to a new view, only the new view is checked.
    if (trackersByView.containsValue(timer))
    {
      trackersByView.values().remove(timer);
    }

    this.trackersByView.put(view, timer);
    scheduleCheck();
  }

  /**
   * Stops the tracking of a given advertisement.
   *
   * @param advertisement The target advertisement.
   */
  public void untrack(@NonNull Advertisement advertisement)
  {
    ImpressionTimer timer = trackersByAd.get(advertisement);

    if (timer != null)
    {
      release(getContext(), timer);
    }
  }

  private void release(@Nullable Context context, @NonNull ImpressionTimer timer)
  {
    // The timer is paused before saveImpression so the saved state no longer changes. It is then
    // removed from every map before timer.release.
    timer.pause();
    timer.saveImpression(context);

    if (trackersByView.containsValue(timer))
    {
      trackersByView.values().remove(timer);
    }

    if (pendingViews.containsValue(timer))
    {
      pendingViews.values().remove(timer);
    }

    trackersByAd.remove(timer.getAd());
    timer.release();
  }

  public boolean isVisible(Advertisement ad)
  {
    ImpressionTimer timer = trackersByAd.get(ad);
    // True only once the timer has been started, either by a check pass or directly in
    // startTracking. Being on screen without having started does not count.
    return timer != null && timer.isStarted();
  }

  public void reset()
  {
    removeListeners(rootView.get(), preDrawListener, windowFocusListener);
    preDrawListener = null;
    windowFocusListener = null;

    Context context = getContext();

    // The copy is needed because release removes entries from trackersByAd. Iterating the live
    // values view would throw ConcurrentModificationException.
    for (ImpressionTimer timer : new ArrayList<>(trackersByAd.values()))
    {
      release(context, timer);
    }

    trackersByAd.clear();
    trackersByView.clear();
    pendingViews.clear();
  }

  @Nullable
  private Context getContext()
  {
    View view = rootView.get();
    // Null when no root has been recorded yet or the root view has been collected.
    return view != null ? view.getContext() : null;
  }

  private void scheduleCheck()
  {
    if (checkScheduled || trackersByView.isEmpty())
    {
      return;
    }

    checkScheduled = true;
    // The 200 ms delay sets how often a check can run, so elapsed time is sampled in steps of
    // about 200 ms.
    handler.postDelayed(visibilityChecker, 200L);
  }

  private static boolean addListeners(@Nullable View view,
                                      @Nullable ViewTreeObserver.OnPreDrawListener preDrawListener,
                                      @Nullable ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener)
  {
    if (view == null)
    {
      return false;
    }

    final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

    if (!viewTreeObserver.isAlive())
    {
      return false;
    }

    if (preDrawListener != null)
    {
      viewTreeObserver.addOnPreDrawListener(preDrawListener);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && windowFocusListener != null)
    {
      viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener);
    }

    return true;
  }

  private static boolean removeListeners(@Nullable View view,
                                         @Nullable ViewTreeObserver.OnPreDrawListener preDrawListener,
                                         @Nullable ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener)
  {
    // A null preDrawListener means a reset already ran, so a second reset removes nothing and
    // returns false.
    if (view == null || preDrawListener == null)
    {
      return false;
    }

    final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

    if (!viewTreeObserver.isAlive())
    {
      return false;
    }

    viewTreeObserver.removeOnPreDrawListener(preDrawListener);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
    {
      viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener);
    }

    return true;
  }

  class VisibilityChecker implements Runnable
  {
    @Override
    public void run()
    {
      try
      {
        boolean shouldReschedule = false;
        // The flag is cleared before the loop so that the scheduleCheck call at the end can post
        // again.
        checkScheduled = false;

        for (Map.Entry<View, ImpressionTimer> entry : trackersByView.entrySet())
        {
          // checkView is called before the ||. That way every entry is checked even after one has
          // already asked for a reschedule.
          shouldReschedule = checkView(entry.getKey(), entry.getValue()) || shouldReschedule;
        }

        if (shouldReschedule)
        {
          scheduleCheck();
        }
      }
      catch (Throwable exception)
      {
        CriticalErrorManager.notifyError(TAG, exception, AdsErrorCodes.Modules.ADS, true);
      }
    }

    /**
     * @return true if the tracker expects to start the timer, false otherwise
     */
    private boolean checkView(@Nullable View view, @Nullable ImpressionTimer timer)
    {
      if (view == null || timer == null)
      {
        return false;
      }

      // Returns true only when the view is viewable and the timer has not started yet. In that
      // case isDurationReached said the required time has not passed, so another check 200 ms
      // later is needed. A view that is not viewable is paused and asks for nothing, so checks
      // resume only on the next pre-draw.
      if (visibilityPolicy.isViewable(view, timer.getMinViewPercent(view.getContext())))
      {
        timer.resume();

        if (!timer.isStarted())
        {
          if (visibilityPolicy.isDurationReached(timer.getElapsedTime(),
              timer.getRequiredViewTimeMillis(view.getContext())))
          {
            timer.start(view.getContext());
            return false;

          }
          else
          {
            return true;
          }
        }
      }
      else
      {
        timer.pause();
        return false;
      }

      return false;
    }
  }

  public interface Listener
  {
    void onMilestoneReached();
  }
}
