// Stand-in for the Google Mobile Ads SDK's banner view: with no ad server it loads nothing and
// shows nothing (an empty frame, so it takes no room), but inflates from layouts and takes the
// app's calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ignores the ad size, unit ID and load request, unlike the SDK's banner, which fetches ads.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
