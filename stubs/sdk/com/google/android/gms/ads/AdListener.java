/*
 * Stand-in for the ad listener of Google's mobile ads SDK (an ad service, which isn't rebuilt
 * here): InterstitialAd calls onAdClosed when its placeholder is closed.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
