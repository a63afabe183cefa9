/*
 * Requests a Google Mobile Ads interstitial and a native ad with the unit ids held in AppConst and
 * keeps each loaded ad in a public static field for other classes to show. Loading is
 * asynchronous: the fields stay unchanged until the SDK calls back, so code that reads them right
 * after a load call may still see null.
 */
package com.video.removebackground.console_launcher;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class ADMOB {
    public static InterstitialAd mInterstitialAd;
    public static NativeAd mNativeAd;

    public static void loadFULL(Context context) {
        // A request is made only while no interstitial is cached, so another one is fetched only
        // after something sets mInterstitialAd back to null.
        if (mInterstitialAd == null) {
            InterstitialAd.load(context, AppConst.id_full_admob, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    ADMOB.mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Clearing the field on failure lets the next loadFULL call try again.
                    ADMOB.mInterstitialAd = null;
                }
            });
        }
    }

    public static void loadNativeAd(Context context) {
        // There is no cached check here, so every call sends a new request and a successful load
        // replaces mNativeAd.
        AdLoader.Builder builder = new AdLoader.Builder(context, AppConst.id_NATIVE_list_logo_admob1);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                mNativeAd = nativeAd;
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        builder.withAdListener(new AdListener() {
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
