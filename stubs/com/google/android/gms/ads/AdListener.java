// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: the
// listener the app subclasses, every callback empty.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
