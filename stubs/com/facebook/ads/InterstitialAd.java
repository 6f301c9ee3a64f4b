// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not served here and
// needs Facebook's ad service. loadAd reports onAdLoaded on the main thread, or onError for an
// empty placement id; show reports onInterstitialDisplayed, onLoggingImpression and
// onInterstitialDismissed, and the ad is used up; a destroyed ad reports nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    adListener.onError(InterstitialAd.this, new AdError("empty placement id"));
                } else {
                    loaded = true;
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded && !destroyed) {
            loaded = false;
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
            adListener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
