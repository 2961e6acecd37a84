// Stand-in for the Google Mobile Ads AdRequest, which no registry serves: a plain request with
// nothing in it, made through its Builder as the app's code does.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Builder has no options here, unlike Google's.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
