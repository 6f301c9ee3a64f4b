/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the
 * network whose name from loadSettings equals adType. loadAndShow shows an ad as soon as it loads;
 * preload only loads, and isPreloadReady and showPreloaded later check and show it. Both show
 * paths count the ad per day, then either call showAd or open applicant for a delay whose result
 * reaches showAd through onDelayScreenResult. All state is static, so each new load replaces the
 * last ad, activity and placement that callbacks read. loadSettings and setAdType must run before
 * any load.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so all callers share one set of ad slots, activities and placements.
 */
public class plugins {
    // Unity game id and placement id used by preload
    public static String preloadUnityGameId = "";
    /**
     * Both preload ids are reset to "" on each Unity preload, so after an id without exactly one
     * '#' isPreloadReady asks Unity about "".
     */
    public static String preloadUnityPlacementId = "";
    // Unity game id and placement id used by loadAndShow
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    // Placement passed to loadAndShow
    public static String loadAndShowPlacement;
    // Placement passed to preload
    public static String preloadPlacement;
    // Placement of the last shown ad
    public static String lastShownPlacement;
    // Placement of the last loaded ad
    public static String lastLoadedPlacement;
    /**
     * Filled by preload and shown by showAd when useLoadedAd is false; release sets it to null.
     */
    public static com.google.android.gms.ads.InterstitialAd preloadedAdmobAd;
    /**
     * Filled by loadAndShow and shown from its own onAdLoaded callback through showLoaded and
     * showAd.
     */
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    /**
     * True makes showAd show the ads loaded by loadAndShow (admobAd, facebookInterstitial,
     * unityPlacementId). False makes it show those loaded by preload.
     */
    private static boolean useLoadedAd;
    /**
     * Loaded by loadAndShow and shown straight from its onAdLoaded callback; release calls destroy
     * on it.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Loaded by preload; isPreloadReady asks it isAdLoaded and showAd shows it when useLoadedAd is
     * false.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * One request object shared by both load paths; each AdMob load builds a new one and
     * overwrites it.
     */
    private static AdRequest adRequest;
    /**
     * Set only by showPreloaded. The toasts in isPreloadReady and showAd use it.
     */
    private static Context appContext;
    /**
     * Activity of the latest loadAndShow or preload. isPreloadReady and showPreloaded compare its
     * class name, Unity shows and the loadAndShow delay screen use it, and click callbacks reopen
     * prefs through it.
     */
    private static Activity loadingActivity;
    /**
     * Set only by showPreloaded; it starts the delay screen for a preloaded ad.
     */
    private static Activity currentActivity;
    /**
     * Same object as loadingActivity, kept as a Context for toasts and for the delay intent built
     * in showLoaded.
     */
    private static Context context;
    /**
     * Network names from the "farrell", "yankees" and "foil" preferences, "" when unset. If two
     * names are equal, the branch tested first (AdMob, then Facebook, then Unity) wins everywhere.
     */
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    private static String adType;
    /**
     * Must match the request code handed to onDelayScreenResult, or an ad behind the delay screen
     * is never shown.
     */
    private static int requestCode;
    /**
     * Set, with empty, only in loadSettings. shownToday, clickedToday and the day counters need
     * loadSettings to have run first.
     */
    private static String dateSeparator;
    /**
     * Counts calls to loadAndShow and preload. isPreloadReady reports nothing loaded while it is
     * zero.
     */
    private static int requestCount;
    /**
     * Reopened as "remarked" at the start of most methods; the ad callbacks use whatever instance
     * was last assigned.
     */
    private static SharedPreferences prefs;
    private static String empty;
    /**
     * Value of "sanjiv", used only as the fallback string when "rohitasva" is missing.
     */
    private static String requestCodeDefault;
    /**
     * Value of "status", appended to logged load errors.
     */
    private static String status;

    /**
     * Sets the active network name. The names read in loadSettings are compared with equals, so
     * they must already be lower case to match. A null type throws NullPointerException.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    /**
     * Runs its body once: a null facebookType marks that it has not run, and getString with a ""
     * default never returns null for an unset key, so later calls, even from another activity,
     * change nothing.
     */
    public static void loadSettings(Activity activity) {
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
            // requestCount is reset only on this first run, not on later calls.
            requestCount = 0;
            empty = "";
            status = prefs.getString("status", empty);
            requestCodeDefault = prefs.getString("sanjiv", empty);
            facebookType = prefs.getString("yankees", empty);
            admobType = prefs.getString("farrell", empty);
            unityType = prefs.getString("foil", empty);
            // Falls back to the "sanjiv" string; if that is "" or not a decimal integer, parseInt
            // throws NumberFormatException, which this method does not catch.
            requestCode = Integer.parseInt(prefs.getString("rohitasva", requestCodeDefault));
            // Matches the dashes of java.sql.Date's yyyy-mm-dd text, so the day keys become
            // yyyymmdd.
            dateSeparator = "-";
        }

    }

    /**
     * Returns today's "ordered" count for a placement, raised each time showPreloaded or showLoaded
     * goes to show an ad. java.sql.Date prints yyyy-mm-dd, so removing the dashes gives an
     * eight-digit yyyymmdd day stamp, and counts start at 0 each new day.
     */
    public static long shownToday(Activity activity, String placement) {
        String key = "ordered" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + placement;
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        // A day or placement with no stored key reads as 0.
        return prefs.getLong(key, 0L);
    }

    /**
     * Returns today's "underwater" count for a placement, built like the "ordered" key in
     * shownToday. It is raised by the AdMob onAdLeftApplication, Facebook onAdClicked and Unity
     * COMPLETED or ERROR callbacks.
     */
    public static long clickedToday(Activity activity, String placement) {
        String key = "underwater" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator, empty) + placement;
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Decides whether a placement's ad should appear on this call: the first skip calls say no,
     * then every interval-th call says yes while the "miner" count for the placement stays under
     * limit. Example with skip 2, interval 3: calls 1 and 2 give false, call 3 gives sinceSkip 0
     * and true, 4 and 5 false, 6 true. A null argument throws NullPointerException on unboxing.
     */
    public static Boolean shouldShow(Activity activity, String placement, Long skip, Long interval, Long limit) {
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String counterKey = "seaside" + placement;
        // The per-placement call counter never resets by day, and it is stored before the
        // decision, so calls that return false still advance it.
        Long count = 1L + prefs.getLong(counterKey, 0L);
        editor.putLong(counterKey, count);
        editor.apply();
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        Long shownCount = prefs.getLong("miner" + placement, 0L);

        // Zero on the first call after the skipped ones, so that call is always eligible.
        Long sinceSkip = count - skip - 1L;

        // The && order means the modulo runs only once count exceeds skip; from then on an
        // interval of 0 throws ArithmeticException, which this method does not catch.
        return count > skip && sinceSkip % interval == 0L && shownCount < limit;
    }

    /**
     * Loads an ad and shows it as soon as it is ready. placement is kept in loadAndShowPlacement for
     * the click counters. Any exception is printed and, when "vinayak" is true, also toasted.
     */
    public static void loadAndShow(final String adUnitId, Activity activity, final Long delay, String placement) {
        // Assigned before the try so the catch block can read "vinayak" even when the body fails
        // early.
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);

        try {
            plugins.loadingActivity = activity;
            plugins.context = activity;
            // Click callbacks read this field when they fire, not when they were created, so a
            // click after a newer loadAndShow is counted under the newer placement.
            plugins.loadAndShowPlacement = placement;
            plugins.lastLoadedPlacement = placement;
            // isPreloadReady counts any call here or in preload as a request.
            ++plugins.requestCount;
            // A null adType, as before setAdType runs, throws NullPointerException here, which the
            // catch reports.
            if (plugins.adType.equals(admobType)) {
                plugins.admobAd = new InterstitialAd(activity);
                plugins.admobAd.setAdUnitId(adUnitId);
                plugins.adRequest = (new AdRequest.Builder()).build();
                plugins.admobAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // release may have set admobAd to null before the load finished, so
                        // nothing is shown then.
                        if (plugins.admobAd != null) {
                            // Goes through showLoaded, so the show is counted and may wait on the
                            // delay screen first.
                            plugins.showLoaded(plugins.loadingActivity, delay, placement);
                        }

                    }

                    public void onAdOpened() {
                    }

                    // The "vinayak" preference gates every toast in this class; errors still go to
                    // standard output without it.
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + status);
                        if (plugins.prefs.getBoolean("vinayak", false)) {
                            Toast.makeText(plugins.context, errorCode + status, Toast.LENGTH_LONG).show();
                        }

                    }

                    public void onAdClosed() {
                    }

                    // AdMob leaving the app is counted as a click: one per-placement key and one
                    // total key named by the "baldev" string. Both reads use prefs, not the
                    // pending editor, so when the placement equals the "baldev" value that single
                    // key rises by one, not two.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = plugins.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.loadAndShowPlacement;
                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                        editor.apply();
                        // apply updates the in-memory preferences at once, so reopening "remarked"
                        // here sees the new counts.
                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                    }
                });
                plugins.admobAd.loadAd(plugins.adRequest);
            } else if (plugins.adType.equals(facebookType)) {
                // For Facebook the adUnitId string is passed directly as the placement id.
                plugins.facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                plugins.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (plugins.prefs.getBoolean("vinayak", false)) {
                            Toast.makeText(plugins.context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    // Shown directly, without showLoaded, so this show is not added to the
                    // "ordered" count.
                    public void onAdLoaded(Ad ad) {
                        if (plugins.facebookInterstitial != null) {
                            plugins.facebookInterstitial.show();
                        }

                    }

                    // Counts the click under the same keys as the AdMob path, with the same
                    // one-key case when placement equals "baldev".
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = plugins.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.loadAndShowPlacement;
                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                        editor.apply();
                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                plugins.facebookInterstitial.loadAd();
            } else if (plugins.adType.equals(unityType)) {
                // Unity ad ids come as "gameId#placementId"
                String[] ids = adUnitId.split("#");
                // Cleared first so a malformed id does not leave the previous ids in place.
                plugins.unityGameId = "";
                plugins.unityPlacementId = "";
                if (ids.length == 2) {
                    unityGameId = ids[0];
                    unityPlacementId = ids[1];
                    // When the placement is already ready, this call neither initializes nor shows
                    // anything.
                    if (!UnityAds.isReady(plugins.unityPlacementId)) {
                        // The last argument is Unity's test-mode flag, taken from "vinayak".
                        UnityAds.initialize(plugins.loadingActivity, unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String placementId) {
                                // Ready events arrive for any placement, so only the one named in
                                // unityPlacementId is shown; this show skips showLoaded and so
                                // adds nothing to "ordered".
                                if (placementId.equals(plugins.unityPlacementId)) {
                                    UnityAds.show(plugins.loadingActivity, plugins.unityPlacementId);
                                }

                            }

                            public void onUnityAdsStart(String placementId) {
                            }

                            // Both COMPLETED and ERROR raise the "underwater" counts; SKIPPED and
                            // any other state leave them unchanged.
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = plugins.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.loadAndShowPlacement;
                                    editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                                    String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                                    editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                                    editor.apply();
                                    plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                                } else if (state != UnityAds.FinishState.SKIPPED) {
                                    if (state == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = plugins.prefs.edit();
                                        String today = (new Date(System.currentTimeMillis())).toString();
                                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.loadAndShowPlacement;
                                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                                    }

                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (plugins.prefs.getBoolean("vinayak", false)) {
                                    Toast.makeText(plugins.context, message, Toast.LENGTH_LONG).show();
                                }

                            }
                        }, prefs.getBoolean("vinayak", false));
                    }
                } else if (prefs.getBoolean("vinayak", false)) {
                    Toast.makeText(plugins.context, prefs.getString("skeptical", plugins.empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Preloads an ad without showing it. isPreloadReady checks whether it is ready, and
     * showPreloaded shows it.
     */
    public static void preload(String adUnitId, Activity activity, String placement) {
        // Assigned before the try so the catch block can read "vinayak".
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);

        try {
            plugins.loadingActivity = activity;
            plugins.context = activity;
            // Read by this path's click callbacks when they fire, so a later preload moves future
            // clicks to its placement.
            plugins.preloadPlacement = placement;
            plugins.lastLoadedPlacement = placement;
            ++plugins.requestCount;
            if (plugins.adType.equals(admobType)) {
                plugins.preloadedAdmobAd = new InterstitialAd(activity);
                plugins.preloadedAdmobAd.setAdUnitId(adUnitId);
                plugins.adRequest = (new AdRequest.Builder()).build();
                // onAdLoaded stays empty, so the ad waits until showPreloaded calls showAd.
                plugins.preloadedAdmobAd.setAdListener(new AdListener() {
                    public void onAdOpened() {
                    }

                    public void onAdLoaded() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        // Errors on this path go to the Android log under "surgeons" rather than
                        // standard output.
                        Log.e("surgeons", errorCode + status);
                        if (plugins.prefs.getBoolean("vinayak", false)) {
                            Toast.makeText(plugins.context, errorCode + status, Toast.LENGTH_LONG).show();
                        }

                    }

                    public void onAdClosed() {
                    }

                    // Same click counting as in loadAndShow, but keyed by preloadPlacement.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = plugins.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.preloadPlacement;
                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                        editor.apply();
                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                    }
                });
                plugins.preloadedAdmobAd.loadAd(plugins.adRequest);
            } else if (plugins.adType.equals(facebookType)) {
                plugins.facebookAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                plugins.facebookAd.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        Log.e("surgeons", adError.getErrorMessage() + status);
                        if (plugins.prefs.getBoolean("vinayak", false)) {
                            Toast.makeText(plugins.context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    // Nothing happens on load; isPreloadReady polls isAdLoaded instead.
                    public void onAdLoaded(Ad ad) {
                    }

                    // Counted under preloadPlacement with the same per-placement and "baldev"
                    // total keys.
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = plugins.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.preloadPlacement;
                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                        editor.apply();
                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                plugins.facebookAd.loadAd();
            } else if (plugins.adType.equals(unityType)) {
                // Unity ad ids come as "gameId#placementId"
                String[] ids = adUnitId.split("#");
                plugins.preloadUnityGameId = "";
                plugins.preloadUnityPlacementId = "";
                // A malformed id leaves both ids "" with no toast, unlike loadAndShow.
                if (ids.length == 2) {
                    preloadUnityGameId = ids[0];
                    preloadUnityPlacementId = ids[1];
                    // Initializes only. Readiness is checked by isPreloadReady, and the show happens
                    // in showAd.
                    if (!UnityAds.isReady(plugins.preloadUnityPlacementId)) {
                        UnityAds.initialize(plugins.loadingActivity, preloadUnityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String placementId) {
                            }

                            public void onUnityAdsStart(String placementId) {
                            }

                            // Same COMPLETED or ERROR counting as in loadAndShow, keyed by
                            // preloadPlacement.
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
                                if (state == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = plugins.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.preloadPlacement;
                                    editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                                    String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                                    editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                                    editor.apply();
                                    plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                                } else if (state != UnityAds.FinishState.SKIPPED) {
                                    if (state == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = plugins.prefs.edit();
                                        String today = (new Date(System.currentTimeMillis())).toString();
                                        String key = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.preloadPlacement;
                                        editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                                        String totalKey = "underwater" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                                        editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        plugins.prefs = plugins.loadingActivity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                                    }

                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (plugins.prefs.getBoolean("vinayak", false)) {
                                    Toast.makeText(plugins.context, message, Toast.LENGTH_LONG).show();
                                }

                            }
                        }, prefs.getBoolean("vinayak", false));
                    }
                }
            } else if (prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.context, activity.getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("skeptical", plugins.empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("surgeons", e.getMessage() + status);
            if (prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reports whether the ad from preload can be shown. Returns false unless the activity has the
     * same class as the one that loaded it and at least one request was made.
     */
    public static boolean isPreloadReady(Activity activity) {
        // Null until loadAndShow or preload has run at least once.
        if (plugins.loadingActivity == null) {
            return false;
        } else if (activity == null) {
            return false;
        } else {
            plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
            // Only class names are compared, so a new instance of the same activity class passes
            // this check.
            if (!plugins.loadingActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                return false;
            }
            try {
                // loadAndShow also raises requestCount, so after only loadAndShow this passes and
                // the null preload slot below gives false.
                if (plugins.requestCount == 0) {
                    return false;
                } else if (plugins.adType.equals(admobType)) {
                    if (preloadedAdmobAd == null) {
                        return false;
                    } else {
                        return preloadedAdmobAd.isLoaded();
                    }
                } else if (plugins.adType.equals(facebookType)) {
                    if (plugins.facebookAd == null) {
                        return false;
                    } else {
                        return plugins.facebookAd.isAdLoaded();
                    }
                } else if (plugins.adType.equals(unityType)) {
                    // Asks Unity about preloadUnityPlacementId, which is "" after a malformed id.
                    return UnityAds.isReady(plugins.preloadUnityPlacementId);
                } else {
                    if (plugins.prefs.getBoolean("vinayak", false)) {
                        Toast.makeText(plugins.appContext, plugins.prefs.getString("skeptical", plugins.empty), Toast.LENGTH_LONG).show();
                    }

                    return false;
                }
            } catch (Exception e) {
                Log.e("surgeons", e.getMessage() + status);
                if (plugins.prefs.getBoolean("vinayak", false)) {
                    Toast.makeText(plugins.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                return false;
            }
        }
    }

    /**
     * Shows the ad loaded by preload. It is counted and shown only when the activity has the same
     * class as the loading one; otherwise only the "chitragupta" message may be toasted.
     */
    public static void showPreloaded(Activity activity, long delay, String placement) {
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        // Set before the try so showAd, whether called now or after the delay screen, takes the
        // preload slots; a later showLoaded sets it to true, and a pending delay result then shows
        // that ad instead.
        plugins.useLoadedAd = false;

        try {
            plugins.currentActivity = activity;
            // appContext is also the Context that isPreloadReady and showAd toast with.
            appContext = plugins.currentActivity.getApplicationContext();
            // loadingActivity stays null until loadAndShow or preload runs. The
            // NullPointerException that follows goes to the catch.
            if (!plugins.loadingActivity.getLocalClassName().equals(plugins.currentActivity.getLocalClassName())) {
                if (plugins.prefs.getBoolean("vinayak", false)) {
                    Toast.makeText(appContext, plugins.prefs.getString("chitragupta", plugins.empty), Toast.LENGTH_LONG).show();
                }

            } else {
                plugins.lastShownPlacement = placement;
                SharedPreferences.Editor editor = plugins.prefs.edit();
                // Both "ordered" keys rise before the show, even if showAd then finds nothing
                // loaded. Example with placement "menu" and "baldev" set to "all": the day's
                // "menu" and "all" keys each gain one.
                String today = (new Date(System.currentTimeMillis())).toString();
                String key = "ordered" + today.replace(plugins.dateSeparator, plugins.empty) + placement;
                editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
                String totalKey = "ordered" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
                editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
                editor.apply();
                plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
                Intent intent;
                // A nonzero delay first opens applicant with the delay in "pipelines". The ad is
                // shown later, when onDelayScreenResult receives RESULT_OK.
                if (delay != 0L) {
                    (intent = new Intent(appContext, applicant.class)).putExtra("pipelines", delay);
                    // The "odessa" preference value is passed on to applicant as an extra.
                    intent.putExtra("odessa", plugins.prefs.getString("odessa", plugins.empty));
                    // The result goes to currentActivity, and the ad appears only if that result
                    // reaches onDelayScreenResult.
                    plugins.currentActivity.startActivityForResult(intent, plugins.requestCode);
                } else {
                    // With no delay the ad is shown at once on the preload slots.
                    showAd();
                }

            }
        } catch (Exception e) {
            Log.e("surgeons", e.getMessage() + status);
            if (plugins.prefs.getBoolean("vinayak", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Shows the ad loaded by loadAndShow, after counting it in "ordered". The delay screen is started
     * from loadingActivity, not from the activity passed in.
     */
    public static void showLoaded(Activity activity, long delay, String placement) {
        plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
        // Set before the try so showAd takes the slots filled by loadAndShow.
        plugins.useLoadedAd = true;

        try {
            plugins.lastShownPlacement = placement;
            SharedPreferences.Editor editor = plugins.prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            // Same two "ordered" counters as showPreloaded, with no check that the activity class
            // matches.
            String key = "ordered" + today.replace(plugins.dateSeparator, plugins.empty) + placement;
            editor.putLong(key, 1L + plugins.prefs.getLong(key, 0L));
            String totalKey = "ordered" + today.replace(plugins.dateSeparator, plugins.empty) + plugins.prefs.getString("baldev", plugins.empty);
            editor.putLong(totalKey, 1L + plugins.prefs.getLong(totalKey, 0L));
            editor.apply();
            plugins.prefs = activity.getSharedPreferences("remarked", Context.MODE_PRIVATE);
            Intent intent;
            if (delay != 0L) {
                // "hariram" is set from "ambient" before the delay screen. showAd sets it again
                // from "thorough" just before the show.
                plugins.prefs.edit().putString("hariram", plugins.prefs.getString("ambient", plugins.empty)).apply();
                (intent = new Intent(plugins.context, applicant.class)).putExtra("pipelines", delay);
                // The "odessa" preference value is passed on to applicant as an extra.
                intent.putExtra("odessa", plugins.prefs.getString("odessa", plugins.empty));
                plugins.loadingActivity.startActivityForResult(intent, plugins.requestCode);
            } else {
                // With no delay the ad is shown at once on the loadAndShow slots.
                showAd();
            }
        } catch (Exception e) {
            if (plugins.prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Frees only the slots of the network adType names now: AdMob ads are set to null and Facebook
     * ads get destroy. Unity has nothing to free, an unknown type toasts "skeptical", and a null
     * adType does nothing.
     */
    public static void release(Activity activity) {
        try {
            if (plugins.adType != null) {
                if (plugins.adType.equals(admobType)) {
                    if (plugins.preloadedAdmobAd != null) {
                        plugins.preloadedAdmobAd = null;
                    }

                    if (plugins.admobAd != null) {
                        plugins.admobAd = null;
                    }
                } else if (plugins.adType.equals(facebookType)) {
                    if (plugins.facebookAd != null) {
                        plugins.facebookAd.destroy();
                    }

                    if (plugins.facebookInterstitial != null) {
                        plugins.facebookInterstitial.destroy();
                    }
                } else if (!plugins.adType.equals(unityType) && plugins.prefs.getBoolean("vinayak", false)) {
                    Toast.makeText(activity, plugins.prefs.getString("skeptical", plugins.empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("surgeons", e.getMessage());
            if (plugins.prefs.getBoolean("vinayak", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Receives the delay screen's result. Only RESULT_OK shows the ad; a cancelled or any other
     * result shows none.
     */
    static void onDelayScreenResult(int resultRequestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match; any other activity result passing
        // through here is ignored.
        if (resultRequestCode == plugins.requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }

    }

    /**
     * Shows whichever ad the useLoadedAd flag selects. A null AdMob or Facebook ad is skipped with no
     * message, and Unity is shown with no readiness check.
     */
    static void showAd() {
        try {
            // "thorough" is copied to "hariram" just before each show; when the chosen AdMob or
            // Facebook slot is null, "hariram" is left as it was.
            String shownState = prefs.getString("thorough", plugins.empty);
            if (plugins.adType.equals(admobType)) {
                if (plugins.useLoadedAd) {
                    if (admobAd != null) {
                        plugins.prefs.edit().putString("hariram", shownState).apply();
                        admobAd.show();
                    }
                } else if (preloadedAdmobAd != null) {
                    plugins.prefs.edit().putString("hariram", shownState).apply();
                    preloadedAdmobAd.show();
                }
            } else if (plugins.adType.equals(facebookType)) {
                if (plugins.useLoadedAd) {
                    if (facebookInterstitial != null) {
                        plugins.prefs.edit().putString("hariram", shownState).apply();
                        facebookInterstitial.show();
                    }
                } else if (facebookAd != null) {
                    plugins.prefs.edit().putString("hariram", shownState).apply();
                    facebookAd.show();
                }
            } else if (plugins.adType.equals(unityType)) {
                if (plugins.useLoadedAd) {
                    plugins.prefs.edit().putString("hariram", shownState).apply();
                    // Unity shows always use loadingActivity, even on the preload path where
                    // currentActivity started the delay screen.
                    UnityAds.show(plugins.loadingActivity, plugins.unityPlacementId);
                } else {
                    plugins.prefs.edit().putString("hariram", shownState).apply();
                    UnityAds.show(plugins.loadingActivity, plugins.preloadUnityPlacementId);
                }
            } else if (plugins.prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.appContext, plugins.prefs.getString("skeptical", plugins.empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("surgeons", e.getMessage());
            if (plugins.prefs.getBoolean("vinayak", false)) {
                Toast.makeText(plugins.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
}
