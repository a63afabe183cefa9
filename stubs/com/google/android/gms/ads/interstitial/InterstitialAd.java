// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it serves no ads.
// A load hands a blank interstitial to the callback at once.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd() {
        });
    }
}
