// Stand-in for the Google Mobile Ads AdListener: the app overrides onAdClosed to go on once an ad
// is gone.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; Google's class has more callbacks.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
