// Stand-in for the MoPub interstitial: no ad network can be reached here, so no ad is ever ready and show() shows nothing.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    final Activity activity;
    final String adUnitId;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public void destroy() {
    }
}
