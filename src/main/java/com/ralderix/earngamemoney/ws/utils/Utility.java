package com.ralderix.earngamemoney.ws.utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Utility {

    /**
     * Loads an Audience Network interstitial for placementId and shows it once it has loaded.
     */
    public static void showFBInterstital(Context context, String placementId) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }
}
