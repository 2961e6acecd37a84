// Stand-in for the Google Mobile Ads InterstitialAd; no ad service is reached. loadAd makes it
// loaded, and show() closes the ad at once through the listener, so the code that waits for the
// ad to close goes on.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Google's loads asynchronously; here isLoaded turns true immediately.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // An interstitial is shown once; it must be loaded again before the next show.
    public void show() {
        loaded = false;
        if (listener != null) {
            // Google's calls this only after the user dismisses the ad.
            listener.onAdClosed();
        }
    }
}
