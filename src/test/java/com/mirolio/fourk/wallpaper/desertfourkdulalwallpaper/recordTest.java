/*
 * Checks how the gallery screen settles its settings record against the remote path at launch.
 * Tests seed the remote value, local preferences, Play services and network state, build the
 * screen, and drain the main looper so database callbacks run. They then read the remote value
 * back or check the stored version dmoz, the stored JSON realise and the flag decisive, which
 * these tests show is false once a record with relied 0 is applied.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The remote settings record: compared at launch, uploaded, fetched or applied. */
@RunWith(RobolectricTestRunner.class)
public class recordTest {
    private final DatabaseReference remote = FirebaseDatabase.getInstance().getReference(launcher.REMOTE);

    private VersionedRecord remoteRecord() {
        // A one-slot array lets the anonymous listener hand its result out, since it can only
        // capture effectively final locals.
        final VersionedRecord[] read = new VersionedRecord[1];
        remote.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(VersionedRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener's callback arrives through the main looper; on cancel or an empty path,
        // read[0] stays null.
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private static VersionedRecord version(long balakumara, SettingsRecord delightful) {
        VersionedRecord record = new VersionedRecord();
        record.balakumara = balakumara;
        record.delightful = delightful;
        return record;
    }

    @Test
    public void withNothingRemoteTheDefaultIsUploaded() {
        launcher.launch(sacrifice.class);

        VersionedRecord uploaded = remoteRecord();
        assertEquals(1, uploaded.balakumara);
        assertEquals("rate", uploaded.delightful.carlo);
        assertEquals(2, uploaded.delightful.sewer);
    }

    @Test
    public void anotherRemoteVersionIsFetchedStoredAndApplied() {
        // device() clears the remote path, so the newer version is written after it, and the
        // screen is built directly rather than through launch(), which would clear it again.
        launcher.device();
        SettingsRecord newer = launcher.record();
        newer.relied = 0;
        remote.setValue(version(2, newer));

        Robolectric.buildActivity(sacrifice.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, launcher.prefs().getLong("dmoz", 0));
        assertTrue(launcher.prefs().getString("realise", "").contains("\"relied\":0"));
        // The read defaults to true, so false shows the fetched record with relied 0 was applied.
        assertFalse(launcher.prefs().getBoolean("decisive", true));
    }

    @Test
    public void offlineTheStoredRecordIsApplied() {
        SettingsRecord stored = launcher.record();
        stored.relied = 0;
        launcher.store(stored);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network and no Play services package, so only the stored record can apply.
        shadowOf(network).setActiveNetworkInfo(null);

        Robolectric.buildActivity(sacrifice.class).setup();

        assertFalse(launcher.prefs().getBoolean("decisive", true));
    }

    @Test
    public void withoutPlayServicesNothingIsReadRemotely() {
        remote.setValue(version(2, launcher.record()));

        // There is no device() call here, so Play services are absent and the remote version 2
        // must be ignored.
        Robolectric.buildActivity(sacrifice.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, launcher.prefs().getLong("dmoz", 0));
        assertTrue(launcher.prefs().getBoolean("decisive", false));
        remote.setValue(null);
    }
}
