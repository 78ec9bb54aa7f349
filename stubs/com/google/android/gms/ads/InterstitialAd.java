/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry these
 * machines reach serves. An ad service is not rebuilt: this plain stand-in only lets the app run,
 * and no ad server is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd makes a blank ad ready at once; show() uses it up and, posted to the
 * main looper, tells the listener set by then that the ad opened and closed, as if the user closed
 * the blank ad at once. With no ready ad, show() does nothing.
 */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ready at once and onAdLoaded never fires, unlike the SDK, which loads over the network and
     * then calls onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        ready = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
