/*
 * Stand-in for the Facebook Audience Network SDK's interstitial ad. No ad server can be reached:
 * loadAd reports an error and never loads, so isAdLoaded stays false and show shows nothing;
 * destroy lets go of the listener.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
