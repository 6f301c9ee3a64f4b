/*
 * Sets up the device side and the app's stored state for the Robolectric tests: a Play services
 * package, an emptied remote path, and a settings record written as JSON into the "remarked"
 * preferences before an activity is built. Tests then read counters back from the same
 * preferences, including keys stamped with today's day.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.sql.Date;

/** Test helpers: the device's part and the app's stored state. */
class launcher {
    static final String REMOTE = "apps/desert";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("remarked", Context.MODE_PRIVATE);
    }

    /** A device with Play services and an empty remote database. */
    static void device() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        // Clearing the remote path makes each launch find nothing remote, so the app uploads its
        // default record, as recordTest expects.
        FirebaseDatabase.getInstance().getReference(REMOTE).setValue(null);
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        device();
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        // Runs tasks posted during creation, such as remote database callbacks, before the caller
        // inspects the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /** The default record as the bundled settings make it. */
    static SettingsRecord record() {
        SettingsRecord record = new SettingsRecord();
        record.relied = 1;
        record.sewer = 2;
        record.candles = 4;
        record.partitions = 2;
        record.carlo = "rate";
        record.ganaka = "gallery";
        record.derived = "wallpapers";
        record.succession = "quiet";
        return record;
    }

    static void store(SettingsRecord record) {
        // Gson leaves null fields out of the JSON; dmoz 1 is the version recordTest expects the
        // app to hold with the bundled default.
        prefs().edit().putString("realise", new Gson().toJson(record)).putLong("dmoz", 1).commit();
    }

    static long today(String counter, String placement) {
        // java.sql.Date prints yyyy-mm-dd in the local zone, so dropping the dashes gives eight
        // digits and the key reads counter, day, placement, as in "ordered" + day +
        // "gallery_open"; absent keys count 0.
        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
        return prefs().getLong(counter + day + placement, 0);
    }
}
