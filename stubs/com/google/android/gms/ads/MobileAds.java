// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): it serves no ads.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
