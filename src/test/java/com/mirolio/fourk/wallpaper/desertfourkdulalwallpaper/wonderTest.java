/*
 * Covers the follow-up screen wonder that the gallery opens after a wallpaper is set or saved.
 * Each test launches the gallery first, then sets preferences such as tridib, aging or hariram. It
 * opens wonder with no extras and checks texts, visibility, layout rules, started intents and
 * counters. The tests show that tridib at 1 turns the rating prompt into a plain message, whose
 * rate button opens either the gallery or the record's alternate link.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The follow-up screen: its rating prompt, its buttons and its return rule. */
@RunWith(RobolectricTestRunner.class)
public class wonderTest {
    private static final String PACKAGE = "com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper";

    private static ActivityController<wonder> open() {
        // Built with no intent extras; idling runs work posted during creation.
        ActivityController<wonder> followUp = Robolectric.buildActivity(wonder.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return followUp;
    }

    private static String text(wonder screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePromptShowsItsTextAndRatingBar() {
        // Launching the gallery first puts the bundled settings in preferences before the
        // follow-up opens.
        launcher.launch(sacrifice.class);
        wonder screen = open().get();

        assertEquals("Done", text(screen, R.id.navroz));
        assertEquals("Do you like these wallpapers? Rate them!", text(screen, R.id.inspect));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.curtain).getVisibility());
        assertEquals("Rate", text(screen, R.id.regression));
        assertEquals("Continue", text(screen, R.id.digits));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.digits).getVisibility());
    }

    @Test
    public void oncePromptedThereIsNoRatingBar() {
        launcher.launch(sacrifice.class);
        // tridib is the counter a rate click sets to 1; set by hand here, it gives the state after
        // one rate click.
        launcher.prefs().edit().putLong("tridib", 1).commit();
        wonder screen = open().get();

        assertEquals("Enjoy your new wallpaper.", text(screen, R.id.inspect));
        assertEquals(View.GONE, screen.findViewById(R.id.curtain).getVisibility());
    }

    @Test
    public void afterEnoughUsesThePromptCollapsesToOneCentredButton() {
        launcher.launch(sacrifice.class);
        // aging, which one Set click raises to 1 in sacrificeTest, collapses the layout at 3, and
        // each collapse is counted in weave.
        launcher.prefs().edit().putLong("aging", 3).commit();
        wonder screen = open().get();

        assertEquals(View.GONE, screen.findViewById(R.id.digits).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.regression).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // A rule value of 0 means unset, so the button is no longer pinned to the right edge.
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, launcher.prefs().getLong("weave", 0));
    }

    @Test
    public void rateOpensTheStorePageInTheStoreAppAndCountsTheClick() {
        launcher.launch(sacrifice.class);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering an activity for the market URI makes the store app resolvable, so the screen
        // targets its package explicitly.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), store);
        wonder screen = open().get();

        screen.findViewById(R.id.regression).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals("market://details?id=" + PACKAGE, opened.getDataString());
        assertEquals(1, launcher.prefs().getLong("tridib", 0));
    }

    @Test
    public void withoutTheStoreAppRateOpensTheWebPage() {
        launcher.launch(sacrifice.class);
        wonder screen = open().get();

        screen.findViewById(R.id.regression).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        // With nothing resolving the market URI, the web link goes out as an implicit intent with
        // no component.
        assertNull(opened.getComponent());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, opened.getDataString());
        assertEquals(1, launcher.prefs().getLong("tridib", 0));
    }

    @Test
    public void oncePromptedRateOpensTheGallery() {
        launcher.launch(sacrifice.class);
        launcher.prefs().edit().putLong("tridib", 1).commit();
        wonder screen = open().get();

        screen.findViewById(R.id.regression).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        // With the default ganaka "gallery", the button leads to attendant, the gallery subclass.
        assertEquals(attendant.class.getName(), opened.getComponent().getClassName());
        attendant gallery = Robolectric.buildActivity(attendant.class, opened).setup().get();
        // attendant inherits the gallery layout, so it shows the same three wallpapers.
        assertEquals(3, ((Gallery) gallery.findViewById(R.id.cain)).getCount());
    }

    @Test
    public void oncePromptedRateOpensTheAlternateLinkWhenTheRecordNamesIt() {
        SettingsRecord record = launcher.record();
        // ganaka "publisher" selects the alternate link; its query, wallpapers, matches the
        // record's derived field.
        record.ganaka = "publisher";
        launcher.store(record);
        launcher.launch(sacrifice.class);
        launcher.prefs().edit().putLong("tridib", 1).commit();
        wonder screen = open().get();

        screen.findViewById(R.id.regression).performClick();

        assertEquals("market://search?q=wallpapers", shadowOf(screen).getNextStartedActivity().getDataString());
        // Leaving for the store sets the marker to away.
        assertEquals("away", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void continueShowsTheAdPreloadedForSlot32() {
        SettingsRecord record = launcher.record();
        // Slot 32 parses to admob, 5 shows and clicks a day, skip 0, interval 1, limit 5 and delay
        // 0, so Continue shows the preloaded ad at once.
        record.mrigankamouli32 = "admob,followup-unit,5,5,0,1,5,0";
        launcher.store(record);
        launcher.launch(sacrifice.class);
        wonder screen = open().get();

        screen.findViewById(R.id.digits).performClick();

        // While an ad shows, the screen stays open instead of finishing.
        assertFalse(screen.isFinishing());
        assertEquals(1, launcher.today("ordered", "followup_continue"));
        assertEquals("showing", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void continueWithoutAnAdAndCloseBothCloseTheScreen() {
        launcher.launch(sacrifice.class);
        wonder first = open().get();
        // With no slot 32 there is no ad, so Continue just finishes.
        first.findViewById(R.id.digits).performClick();
        assertTrue(first.isFinishing());

        wonder second = open().get();
        second.findViewById(R.id.payne).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void comingBackStaysOnlyForAnAcceptedMarker() {
        launcher.launch(sacrifice.class);
        ActivityController<wonder> followUp = open();

        // waiting is the value the gallery sets while an ad's delay screen is up, per pluginsTest.
        launcher.prefs().edit().putString("hariram", "waiting").commit();
        followUp.pause().resume();
        assertFalse(followUp.get().isFinishing());
        assertEquals("followup", launcher.prefs().getString("hariram", ""));

        launcher.prefs().edit().putString("hariram", "started").commit();
        followUp.pause().resume();
        // A marker of started, the value a plain launch leaves, makes the resume finish the
        // screen.
        assertTrue(followUp.get().isFinishing());
    }
}
