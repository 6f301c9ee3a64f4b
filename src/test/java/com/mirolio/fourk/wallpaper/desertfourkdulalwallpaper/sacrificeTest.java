/*
 * Exercises the gallery screen sacrifice end to end: the settings and counters at launch,
 * full-size display on selection, setting the device wallpaper, copying a wallpaper into Downloads
 * with and without storage permission, sharing it as a PNG, and the static ensureDirectory. Each
 * test launches through launcher so a Play services package and an empty remote path are in place.
 * It then checks views, started intents, shadow system services and counters in the "remarked"
 * preferences.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Native graphics mode decodes real pixels, which the width, height and getPixel checks below
 * need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class sacrificeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launchLoadsTheSettingsAndShowsTheGallery() {
        sacrifice screen = launcher.launch(sacrifice.class).get();

        Gallery gallery = screen.findViewById(R.id.cain);
        // The gallery holds one item per entry of the lawsuits array, three in this build.
        assertEquals(screen.getResources().getStringArray(R.array.lawsuits).length, gallery.getCount());
        assertEquals(3, gallery.getCount());
        assertEquals(1, launcher.prefs().getLong("whoever", 0));
        assertTrue(launcher.prefs().getBoolean("decisive", false));
        // The key is "miner" followed by the placement name, as with minerlaunch in pluginsTest.
        assertEquals(1, launcher.prefs().getLong("minergallery_open", 0));
        assertEquals("started", launcher.prefs().getString("hariram", ""));
    }

    @Test
    public void selectingAnItemShowsThatWallpaperFullSize() {
        // Runs AsyncTask work inline, so the full-size load started by the selection is complete
        // once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        sacrifice screen = launcher.launch(sacrifice.class).get();

        ((Gallery) screen.findViewById(R.id.cain)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.marshal)).getDrawable()).getBitmap();
        assertEquals(90, shown.getWidth());
        assertEquals(160, shown.getHeight());
        // The size and a sampled pixel identify which wallpaper was loaded.
        assertEquals(0xFF4A6FA5, shown.getPixel(10, 10));
    }

    @Test
    public void setMakesTheDeviceWallpaperAndOpensTheFollowUp() {
        sacrifice screen = launcher.launch(sacrifice.class).get();

        screen.findViewById(R.id.vest).performClick();

        // The shadow WallpaperManager keeps the bitmap set for the system screen; null would mean
        // nothing was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // aging is the counter wonderTest raises to 3 to collapse the follow-up prompt to one
        // button.
        assertEquals(1, launcher.prefs().getLong("aging", 0));
        assertEquals(1, launcher.prefs().getLong("bombers", 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(wonder.class.getName(), next.getComponent().getClassName());
        wonder followUp = Robolectric.buildActivity(wonder.class, next).setup().get();
        assertEquals("The wallpaper is set.", ((TextView) followUp.findViewById(R.id.coward)).getText().toString());
    }

    @Test
    public void downloadCopiesTheWallpaperIntoDownloads() throws Exception {
        // Granting the permission up front lets the click copy at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sacrifice screen = launcher.launch(sacrifice.class).get();

        screen.findViewById(R.id.anbu).performClick();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "desert_desert_1.png");
        try (InputStream art = screen.getResources().openRawResource(R.drawable.desert_1)) {
            // Byte-for-byte equality shows the raw resource is copied as is, not decoded and
            // encoded again.
            assertArrayEquals(art.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // The first insert registers the copy with MediaStore by its absolute path.
        ContentValues registered = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), registered.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/*", registered.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(1, launcher.prefs().getLong("statue", 0));
        // pointless holds the message naming the saved file.
        assertEquals("Saved in Downloads: desert_desert_1.png", launcher.prefs().getString("pointless", ""));
        assertEquals(wonder.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadWithoutPermissionAsksAndRunsOnlyOnceGranted() {
        sacrifice screen = launcher.launch(sacrifice.class).get();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "desert_desert_1.png");

        screen.findViewById(R.id.anbu).performClick();
        // Without the grant, the click asks for WRITE_EXTERNAL_STORAGE instead of copying.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // A denial leaves no file and no statue count; the same request answered with a grant then
        // performs the copy.
        screen.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertEquals(0, launcher.prefs().getLong("statue", 0));

        screen.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(saved.exists());
        assertEquals(1, launcher.prefs().getLong("statue", 0));
    }

    @Test
    public void shareOffersThePngThroughAContentUri() throws Exception {
        // The storage grant is given first, as for download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sacrifice screen = launcher.launch(sacrifice.class).get();

        screen.findViewById(R.id.deposits).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, with the read grant flag below, lets the receiving app open the image
        // through a content resolver rather than by file path.
        assertEquals("content", image.getScheme());
        assertEquals("image/png", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream png = screen.getContentResolver().openInputStream(image)) {
            Bitmap read = BitmapFactory.decodeStream(png);
            assertEquals(90, read.getWidth());
            // Decoding the stream shows the URI resolves to a readable PNG of the expected width
            // and colour.
            assertEquals(0xFFD2B48C, read.getPixel(0, 0));
        }
    }

    @Test
    public void ensureDirectoryTellsWhetherTheFolderIsThere() throws Exception {
        File made = new File(folder.getRoot(), "a/b");
        assertTrue(sacrifice.ensureDirectory(folder.getRoot().getPath()));
        assertTrue(sacrifice.ensureDirectory(made.getPath()));
        assertTrue(made.isDirectory());
        // newFile() creates a plain file, so a folder beneath it cannot be made and the result is
        // false.
        assertFalse(sacrifice.ensureDirectory(new File(folder.newFile(), "c").getPath()));
    }
}
