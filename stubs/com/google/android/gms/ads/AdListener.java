/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry these
 * machines reach serves. An ad service is not rebuilt: this plain stand-in only lets the app run,
 * and no ad server is reached.
 */
package com.google.android.gms.ads;

/** Ad callbacks that the screens override; all empty here. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
