/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry these
 * machines reach serves. An ad service is not rebuilt: this plain stand-in only lets the app run,
 * and no ad server is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner view of the layouts. With no ad server, it stays blank. */
public class AdView extends View {
    /**
     * A plain View here; the SDK's AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
