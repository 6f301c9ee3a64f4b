package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part. On a device with a network and Play services, it starts the
 * activity the manifest launches, as Android does when the icon is tapped, and prints what the
 * screen shows. Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application device = RuntimeEnvironment.getApplication();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(device.getPackageManager()).installPackage(playServices);

        Intent launch = device.getPackageManager().getLaunchIntentForPackage(device.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Screen: " + screen.getLocalClassName());
        System.out.println("Gallery: " + ((Gallery) screen.findViewById(R.id.cain)).getCount() + " wallpapers");
        for (int id : new int[] {R.id.vest, R.id.anbu, R.id.deposits}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
