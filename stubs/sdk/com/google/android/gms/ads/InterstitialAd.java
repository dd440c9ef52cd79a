/*
 * Stand-in for an interstitial ad of Google's mobile ads SDK (an ad service, which isn't rebuilt
 * here): show() puts up a plain placeholder dialog, and closing it tells the AdListener.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context mContext;
    private AdListener mAdListener = new AdListener();

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle("Advertisement")
                .setMessage("An ad would show here.")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> mAdListener.onAdClosed())
                .show();
    }
}
