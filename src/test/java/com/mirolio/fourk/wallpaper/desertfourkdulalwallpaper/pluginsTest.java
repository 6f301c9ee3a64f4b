/*
 * Drives ad runs through the gallery screen sacrifice and the delay screen applicant. Each test
 * stores a record holding one ad slot string, launches, and then reads the day's show counters and
 * the "hariram" marker from preferences. The delay screen's result is handed back to the gallery
 * by hand. Unity runs also raise an "underwater" counter.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Ads as the gallery runs them: the record's slots, the delay screen and the three networks. */
@RunWith(RobolectricTestRunner.class)
public class pluginsTest {
    /**
     * Slot 21 is the one the gallery runs at launch under placement gallery_open.
     */
    private static sacrifice launchWithSlot21(String slot) {
        SettingsRecord record = launcher.record();
        record.mrigankamouli21 = slot;
        launcher.store(record);
        return launcher.launch(sacrifice.class).get();
    }

    private static ActivityController<applicant> delayScreen(ShadowActivity.IntentForResult started) {
        // Building the delay screen from the started intent gives it the same extras, so its text
        // and its wait come from what the gallery sent.
        ActivityController<applicant> delay = Robolectric.buildActivity(applicant.class, started.intent).setup();
        TextView text = (TextView) ((ViewGroup) delay.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Loading, please wait...", text.getText().toString());
        return delay;
    }

    @Test
    public void aDelayedAdWaitsOnTheDelayScreenThenShows() {
        // The slot parses to network admob, unit gallery-unit, 5 shows and 5 clicks a day, skip 0,
        // interval 1, limit 5 and a 3000 ms delay, so the gallery opens the delay screen instead
        // of showing at once.
        sacrifice screen = launchWithSlot21("admob,gallery-unit,5,5,0,1,5,3000");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(applicant.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("waiting", launcher.prefs().getString("hariram", ""));
        ActivityController<applicant> delay = delayScreen(started);

        // Advancing the clock by the 3000 ms delay fires the delay screen's posted runnable, which
        // finishes it with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(delay.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay.get()).getResultCode());
        // The two screens are built separately, so the result reaches the gallery only through
        // receiveResult.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertEquals("showing", launcher.prefs().getString("hariram", ""));
        assertEquals(1, launcher.today("ordered", "gallery_open"));
        assertEquals(1, launcher.today("ordered", "all"));
    }

    @Test
    public void backOnTheDelayScreenShowsNoAd() {
        sacrifice screen = launchWithSlot21("admob,gallery-unit,5,5,0,1,5,3000");
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<applicant> delay = delayScreen(started);

        // Back finishes the screen first, so when the delay runs it sees isFinishing and leaves
        // the result cancelled.
        delay.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(delay.get()).getResultCode());
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        assertEquals("waiting", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void aSlotOfFewerThanEightValuesRunsNoAd() {
        // Four values fall short of eight, so AdSlot leaves delay, caps and counts at 0 and the
        // gallery starts no delay screen.
        sacrifice screen = launchWithSlot21("admob,gallery-unit,5,5");

        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(0, launcher.today("ordered", "gallery_open"));
    }

    /** Preloads slot 22 at launch, for the gallery to show once enough thumbnails are made. */
    private static ActivityController<sacrifice> galleryWithSlot22(String network) {
        SettingsRecord record = launcher.record();
        // For unity this yields unit game#browse-unity, the gameId#placementId form; delay 0 means
        // the ad shows as soon as the gallery asks.
        record.mrigankamouli22 = network + ",game#browse-" + network + ",5,5,0,1,5,0";
        launcher.store(record);
        return launcher.launch(sacrifice.class);
    }

    private static long shownAfterThumbnails(ActivityController<sacrifice> screen, int thumbnails) {
        Gallery gallery = screen.get().findViewById(R.id.cain);
        for (int i = 0; i < thumbnails; i++) {
            // Thumbnails are built through the adapter, and i modulo the count cycles over the
            // three wallpapers, so eight builds use positions 0, 1, 2, 0, 1, 2, 0, 1.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        return launcher.today("ordered", "gallery_browse");
    }

    private static long shownInGallery(String network) {
        return shownAfterThumbnails(galleryWithSlot22(network), 8);
    }

    @Test
    public void anAdMobAdIsPreloadedAndShownInTheGallery() {
        assertEquals(1, shownInGallery("admob"));
        assertEquals("showing", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void aFacebookAdIsPreloadedAndShownInTheGallery() {
        assertEquals(1, shownInGallery("facebook"));
        assertEquals("showing", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void aUnityAdIsPreloadedAndShownInTheGallery() {
        assertEquals(1, shownInGallery("unity"));
        assertEquals("showing", launcher.prefs().getString("hariram", ""));
        assertEquals(1, launcher.today("underwater", "gallery_browse"));
    }

    @Test
    public void aUnityAdLoadingAtLaunchStillShowsAfterTheGalleryAsksForItsPreload() {
        sacrifice screen = launcher.launch(sacrifice.class).get();
        plugins.setAdType("unity");
        // The Unity load started here must still end in a show after isPreloadReady is asked,
        // which the launch count of underwater confirms.
        plugins.loadAndShow("game#launch-unity", screen, 0L, "launch");
        plugins.isPreloadReady(screen);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, launcher.today("underwater", "launch"));
    }

    @Test
    public void anUnknownNetworkLoadsNothing() {
        // An unknown network name loads no ad, so nothing is counted and the marker keeps its
        // launch value.
        assertEquals(0, shownInGallery("othernet"));
        assertEquals("started", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void onReturnTheGalleryPreloadsAgain() {
        ActivityController<sacrifice> screen = galleryWithSlot22("admob");
        assertEquals(1, shownAfterThumbnails(screen, 8));

        // Pausing and resuming stands for coming back to the gallery, which should start a new
        // preload of slot 22.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // Five more thumbnails after the return bring the day's gallery_browse count to 2.
        assertEquals(2, shownAfterThumbnails(screen, 5));
    }

    @Test
    public void shouldShowSkipsThenShowsEveryIntervalUnderTheLimit() {
        sacrifice screen = launcher.launch(sacrifice.class).get();
        StringBuilder shown = new StringBuilder();
        for (int call = 0; call < 6; call++) {
            // With skip 2, interval 3 and limit 5, the first two calls are refused and then every
            // third call shows: calls 3 and 6, two shows, under the limit.
            shown.append(plugins.shouldShow(screen, "launch", 2L, 3L, 5L) ? 'y' : 'n');
        }
        assertEquals("nnynny", shown.toString());
        // "minerlaunch" is 1 at launch, so a limit of 1 shows nothing.
        assertEquals(false, plugins.shouldShow(screen, "resume", 0L, 1L, 1L));
    }
}
