/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry these
 * machines reach serves. An ad service is not rebuilt: this plain stand-in only lets the app run,
 * and no ad server is reached.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing, as no ad server is asked. */
public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
