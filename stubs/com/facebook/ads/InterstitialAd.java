// Stand-in for Facebook Audience Network, an ad service that isn't served here: loading reports the
// ad loaded at once, and show() only writes to the log; no real ad is served.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean show() {
        Log.i("InterstitialAd", "Interstitial for placement " + placementId + " shown (stand-in, no real ad)");
        return true;
    }
}
