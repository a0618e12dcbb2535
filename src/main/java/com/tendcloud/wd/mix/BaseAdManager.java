/*
 * Each subclass's builder calls build, which stores the builder and the ad kind in a new manager
 * without checking either. initAD registers the manager as MixAdSDK's listener, so SDK events
 * reach the listener given to setAdListener through onShowMsg. showAD loads on demand, attaches
 * the view once to the content frame and starts the wait. destroy detaches and forgets the view,
 * so the next showAD loads a new one.
 */
package com.tendcloud.wd.mix;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.listener.WDListener;

/**
 * An ad of one kind from MixAdSDK, shown at most once per limit, every outcome passed to the listener.
 */
public abstract class BaseAdManager implements WDListener {
    /**
     * The builder itself, not a copy, so setters called on it after build still change later loads
     * and placement.
     */
    private Builder<?> mSettings;
    private String mKind;
    private WDListener mListener;
    private View mAdView;
    /**
     * Elapsed-realtime millis until which showAD refuses; it is 0 at first, so the first show is
     * never refused.
     */
    private long mNextShow;

    public void setAdListener(WDListener listener) {
        mListener = listener;
    }

    public void initAD() {
        mAdView = MixAdSDK.getInstance().loadAd(mSettings.context, mKind, mSettings.adId, mSettings.openId,
                mSettings.param, this);
    }

    public void showAD() {
        long now = SystemClock.elapsedRealtime();
        // Example: a limit of 30 and a show at 1000 ms give 31000; a call at 20000 is refused, and
        // one at 31000 is not.
        if (now < mNextShow) {
            onShowMsg(false, -1, mKind + " was shown less than " + mSettings.limit + "s ago");
            return;
        }
        if (mAdView == null) {
            initAD();
        }
        // A failed load leaves the view null; returning here does not start the wait, so the next
        // call tries again.
        if (mAdView == null) {
            return;
        }
        // addView would throw for a view that already has a parent, so a repeat show only restarts
        // the wait.
        if (mAdView.getParent() == null) {
            // A banner keeps its height at its gravity; the other kinds fill the screen.
            int height = mSettings.gravity == Gravity.NO_GRAVITY ? ViewGroup.LayoutParams.MATCH_PARENT
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup content = mSettings.context.findViewById(android.R.id.content);
            content.addView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                    mSettings.gravity));
        }
        // limit is in seconds; 1000L makes the product long.
        mNextShow = now + mSettings.limit * 1000L;
        onShowMsg(true, -1, "onShow");
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mAdView = null;
    }

    @Override
    public void onShowMsg(boolean success, int code, String event) {
        if (mListener != null) {
            mListener.onShowMsg(success, code, event);
        }
    }

    /**
     * Setters return this cast to B, so a chain keeps the subclass type and ends at that
     * subclass's typed build.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private Activity context;
        private String adId;
        private String openId;
        private int limit;
        private int param;
        private int gravity = Gravity.NO_GRAVITY;

        public B setContext(Activity context) {
            this.context = context;
            return (B) this;
        }

        public B setAdId(String adId) {
            this.adId = adId;
            return (B) this;
        }

        public B setOpenId(String openId) {
            this.openId = openId;
            return (B) this;
        }

        public B setLimit(int limit) {
            this.limit = limit;
            return (B) this;
        }

        public B setParam(int param) {
            this.param = param;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        protected <M extends BaseAdManager> M build(M manager, String kind) {
            BaseAdManager ad = manager;
            ad.mSettings = this;
            ad.mKind = kind;
            return manager;
        }
    }
}
