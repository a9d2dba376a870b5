/*
 * Hosts a native ad view and runs a background checker thread while the view is attached, visible
 * and the ad is active. The checker decides when the ad counts as viewed, triggers impression
 * tracking, counts visible time and carries out refreshes. Lifecycle callbacks, drawing and
 * visibility changes start or stop the checker, and viewLock keeps at most one checker recorded in
 * checkerThread. A refresh requested while the view is hidden is held in refreshPending and runs
 * once the view is at least half visible again; the refresh is posted through the ad object, and
 * the checker is then restarted.
 */
package com.nordenor.android.sdk.nativeads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.util.AdClientLog;

public class AdClientNativeAdView extends FrameLayout{
	
	/**
	 * Polls every 200 ms until the ad is viewed, then in 1000 ms steps. The loop ends, and the
	 * field is cleared, when the view detaches, the ad is destroyed, paused or stopped, or the
	 * thread is interrupted.
	 */
	private class ViewStateChecker extends Thread {
		private long accumulatedTime;
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted() &&
					attached &&
					nativeAd != null &&
					!nativeAd.isDestroyed() &&
					!nativeAd.isPaused() &&
					!nativeAd.isStopped())
			{
				// After the impression, the thread either ends (when there is no refresh interval)
				// or accrues visible time and waits to run a pending refresh.
				if (nativeAd.isImpressionTracked()) {
					if (nativeAd.getRefreshInterval() == 0 || nativeAd.isStopped()) {
						stopSelf();
						return;
					}
					if (!refreshPending) {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							stopSelf();
							return;
						}
						if (canRefresh()) {
							// Adds a full second only if the view is still at least half visible
							// after the sleep.
							nativeAd.addVisibleTime(1000L);
						}
					} else {
						if (canRefresh()) {
							scheduleRefresh();
						} else {
							// A pending refresh waits in 200 ms steps until the view can show it.
							try {
								sleep(200);
							} catch (InterruptedException e) {
								stopSelf();
								return;
							}
						}
					}
					
				} else {
					// Before the impression, nativeAd decides when to give up checking.
					if (nativeAd.shouldStopChecking()) {
						stopSelf();
						return;
					}
					if (nativeAd.isViewed()) {
						// Skips tracking while a request is already running, so the 1000 ms loop
						// does not start duplicate impressions.
						if (!nativeAd.isImpressionTrackingInProgress()) {
							trackImpression();
						}
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							stopSelf();
							return;
						}
					} else {
						// the ad counts as viewed after staying visible for more than a second
						final boolean visible = isVisibleEnough(50, "IMPR");
						if (visible) {
							// Grows by 200 per visible sample and resets to 0 on a hidden one.
							// setViewed therefore needs six visible samples in a row: after five
							// the total is exactly 1000, which is not more than 1000.
							accumulatedTime += 200;
							if (accumulatedTime > 1000) {
								nativeAd.setViewed(true);
							}
						} else {
							accumulatedTime = 0;
						}
						try {
							sleep(200);
						} catch (InterruptedException e) {
							stopSelf();
							return;
						}
					}
				}
			}
			// Reached when any loop condition fails, so the field is cleared and a later start can
			// create a new checker.
			stopSelf();
		}
		
		/**
		 * Interrupts only the current thread and clears the field if it still holds this checker,
		 * so startViewStateCheck can create a new checker later.
		 */
		private void stopSelf() {
			AdClientLog.d(THREAD_NAME, "stopSelf", null);
			Thread.currentThread().interrupt();
			synchronized (viewLock) {
				if (checkerThread == this) {
					stopViewStateCheck();
				}
			}
		}
	}
	
	private static final String THREAD_NAME = "AdClientSDKNativeAdView";
	
	private AdClientNativeAd nativeAd;
	private View adView;
	private ViewGroup supportView;
	/**
	 * Set and cleared by the attach callbacks, and read by the checker thread as a loop condition.
	 */
	private boolean attached;
	//whether a refresh was requested while the view could not be refreshed
	private boolean refreshPending;
	private final Object viewLock = new Object();
	private ViewStateChecker checkerThread;
	/**
	 * Starts true so the first attachAdView builds the hierarchy.
	 */
	private boolean needsLayout = true;

	
	
	public void setNativeAd(AdClientNativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}
	
	/**
	 * Called on every draw, so starting is guarded to avoid a second checker while one is running.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		AdClientLog.d(THREAD_NAME, "dispatchDraw", null);
		if (nativeAd != null) {
			startViewStateCheck();
		}
		super.dispatchDraw(canvas);
	}
	
	@Override
	protected void onAttachedToWindow(){
		AdClientLog.d(THREAD_NAME, "onAttachedToWindow", null);
		super.onAttachedToWindow();
		attached = true;
		if (nativeAd != null) {
			startViewStateCheck();
		}
	}
	
	@Override
	protected void onDetachedFromWindow(){
		// The checker is stopped before attached is cleared; the thread also exits by itself once
		// it sees attached false.
		super.onDetachedFromWindow();
		AdClientLog.d(THREAD_NAME, "onDetachedFromWindow", null);
		stopViewStateCheck();
		attached = false;
	}

	
	/**
	 * Creates a checker only when none is recorded or the recorded one has been interrupted, and
	 * only while the view is attached with a live, unpaused, unstopped ad.
	 */
	private void startViewStateCheck(){
		synchronized (viewLock) {
			AdClientLog.d(THREAD_NAME, "trying to startCheckViewState", null);
			if ((attached) && (nativeAd != null) && 
					(!nativeAd.isDestroyed()) && 
					(!nativeAd.isPaused()) &&
					(!nativeAd.isStopped()) &&
					(checkerThread == null || checkerThread.isInterrupted())) {
				checkerThread = new ViewStateChecker();
				checkerThread.start();
				AdClientLog.d(THREAD_NAME, "startCheckViewState", null);
			}
		}
	}
	
	/**
	 * Interrupts and forgets the current checker; the old thread stops at its next sleep or loop
	 * check.
	 */
	protected void stopViewStateCheck(){
		synchronized (viewLock) {
			if (checkerThread != null) {
				if (!checkerThread.isInterrupted()) {
					checkerThread.interrupt();
				}
				checkerThread = null;
				AdClientLog.d(THREAD_NAME, "stopCheckViewState", null);
			}
		}
	}
	
	
	/**
	 * Refreshes now when the view is at least half visible; otherwise it records the request for
	 * the checker to run later.
	 */
	public void refreshIfVisible() {
		if (canRefresh()) {
			scheduleRefresh();
		} else {
			refreshPending = true;
		}
	}

	public void startCheck() {
		startViewStateCheck();
	}

	void onResume(){
		AdClientLog.d(THREAD_NAME, "onResume", null);
		startViewStateCheck();
	}
	void onPause(){
		AdClientLog.d(THREAD_NAME, "onPause", null);
		stopViewStateCheck();
	}
	void onDestroy(){
		AdClientLog.d(THREAD_NAME, "onDestroy", null);
		stopViewStateCheck();
	}
	
	@Override
	protected void onVisibilityChanged(View view, int visibility){
		super.onVisibilityChanged(view, visibility);

		if (visibility == View.VISIBLE) {
			startViewStateCheck();
		} else {
			stopViewStateCheck();
		}
	}
	
	public AdClientNativeAdView(Context context, View adView) {
		super(context);
		this.adView = adView;
	}

	public View getAdView() {
		return adView;
	}
	
	public void setSupportView(ViewGroup supportView){
		// Only switching between having and not having a support view forces a rebuild; replacing
		// one non-null support view with another does not.
		if (this.supportView != null && supportView == null) {
			needsLayout = true;
		} else if (this.supportView == null && supportView != null) {
			needsLayout = true;
		}
		this.supportView = supportView;
	}
	
	public ViewGroup getSupportView(){
		return supportView;
	}
	
	/**
	 * Rebuilds the children only when needsLayout is set. It detaches adView from any old parent,
	 * clears this frame, then nests adView in supportView or adds it directly.
	 */
	public void attachAdView(){
		if (needsLayout) {
			needsLayout = false;
			if (adView.getParent() != null) {
				((ViewGroup)adView.getParent()).removeView(adView);
			}
			if (getChildCount()>0) {
				removeAllViews();
			}
			if (supportView != null) {
				supportView.addView(adView);

				addView(supportView);
			} else {
				addView(adView);
			}
		}
	}
	
	/**
	 * The parent's rect serves only as a gate, since this view's own on-screen rect overwrites it
	 * and is compared with the full size. For example, a 200x100 view with 200x60 showing gives
	 * 12000*100/20000 = 60, which passes a threshold of 50. Integer division rounds 49.9 down to
	 * 49.
	 */
	private boolean isVisibleEnough(int percentage, String prefix) {
		Rect globalVisibleRect = new Rect();
		boolean visible = false;
		if (((this.getParent() != null) && ((View) this.getParent()).getGlobalVisibleRect(globalVisibleRect)) && (((View) this.getParent()).getVisibility() == View.VISIBLE) && (this.getVisibility() == View.VISIBLE) && (this.getGlobalVisibleRect(globalVisibleRect)))
		{
			int area = getWidth() * getHeight();
			int visibleArea = globalVisibleRect.width() * globalVisibleRect.height();
			int visiblePercents = visibleArea * 100 / area;
			if (visiblePercents >= percentage) {
				visible = true;
			}
		}
		return visible;
	}

	/**
	 * Re-checks the ad's state on the checker thread before asking nativeAd to send the
	 * impression.
	 */
	private void trackImpression() {
		if ((nativeAd != null) &&
				!nativeAd.isDestroyed() &&
				nativeAd.isViewed() &&
				!nativeAd.isImpressionTracked())
		{
			nativeAd.trackImpression(this);

		}
	}

	/**
	 * Clears the pending flag and forces attachAdView to rebuild. It then runs the refresh through
	 * nativeAd.postRunnable and restarts the checker there, so a fresh thread starts with zero
	 * accumulated time.
	 */
	private void scheduleRefresh() {
		refreshPending = false;
		needsLayout = true;
		nativeAd.postRunnable(new Runnable() {

			@Override
			public void run() {
				doRefresh();
				stopViewStateCheck();
				startViewStateCheck();
			}
		});
	}

	private void doRefresh() {
		nativeAd.refresh(this);
	}


	/**
	 * True only for a live, unpaused, attached ad whose view is at least half visible.
	 */
	private boolean canRefresh() {
		return nativeAd != null &&
				!nativeAd.isDestroyed() &&
				!nativeAd.isPaused() &&
				attached &&
				isVisibleEnough(50, "REFR");
	}
}
