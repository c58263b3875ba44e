// Stand-in for Facebook Audience Network, an ad service that isn't served here: it serves no ad.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
}
