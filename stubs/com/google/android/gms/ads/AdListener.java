/* Stand-in for the ad service's ad events (Google Mobile Ads): the stand-ins never call them. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
