// Stand-in for the Unity Ads SDK (com.unity3d.ads), which is not served here and needs Unity's
// ad service. After initialize with a game id, the placements the app has asked about are ready
// and reported through onUnityAdsReady on the main thread; show plays a ready placement at once
// (onUnityAdsStart, then onUnityAdsFinish COMPLETED) and uses it up; an empty game id or a
// placement that is not ready reports onUnityAdsError.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT, SHOW_ERROR
    }

    private static final Set<String> asked = new HashSet<String>();
    private static final Set<String> ready = new HashSet<String>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    unityAdsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
                    return;
                }
                for (String placementId : new HashSet<String>(asked)) {
                    ready.add(placementId);
                    unityAdsListener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {
            return;
        }
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
