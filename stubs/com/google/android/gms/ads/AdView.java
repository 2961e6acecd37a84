// Stand-in for the Google Mobile Ads banner AdView; no ad service is reached. A layout inflates it,
// and loadAd fills it with a plain grey banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only paints grey; Google's AdView requests an ad.
        setBackgroundColor(Color.GRAY);
    }
}
