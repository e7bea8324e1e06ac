/*
 * Checks that the manifest's one launcher is HomeActivity and that its buttons start the chapter
 * list and the player. It also checks how the interstitial and adCounter change as the chapter
 * list is opened. The shared static ad fields are reset before each test so that no value carries
 * over from another test.
 */
package com.app.thirumanthiram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void resetAds() {
        HomeActivity.adCount = 0;
        HomeActivity.adCounter = 0;
        HomeActivity.interstitialAd = null;
    }

    /** Starts the app as the host does, from the manifest's launcher entry. */
    static HomeActivity launch() throws Exception {
        // An explicit MAIN and LAUNCHER intent limited to this package, resolved through the
        // package manager as a launcher would resolve it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Fails if the manifest declares no launcher or more than one; the cast below fails if
        // that launcher is not HomeActivity.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(launcher, main).setup().get();
    }

    @Test
    public void launcherLeadsToChaptersAndPlayer() throws Exception {
        HomeActivity home = launch();
        System.out.println("Started " + home.getClass().getName() + ": " + home.getTitle());

        home.findViewById(R.id.chapters).performClick();
        assertEquals(thirumuraiListview.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.player).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static void openChapterList() {
        Robolectric.buildActivity(thirumuraiListview.class).setup();
    }

    @Test
    public void interstitialIsShownOnceAndTheCounterMovesOn() throws Exception {
        // In this test setup the interstitial is already loaded when the launcher's setup ends.
        launch();
        assertNotNull(HomeActivity.interstitialAd);
        openChapterList();
        assertNull(HomeActivity.interstitialAd);
        assertEquals(1, HomeActivity.adCounter);

        openChapterList();
        // With no ad held, opening the list leaves the counter at 1.
        assertEquals(1, HomeActivity.adCounter);

        launch();
        openChapterList();
        assertNull(HomeActivity.interstitialAd);
        // A fresh launch reloads the ad, and this opening shows and clears it again, raising the
        // counter to 2.
        assertEquals(2, HomeActivity.adCounter);

        launch();
        openChapterList();
        // With the third loaded ad, the counter still rises, to 3, but this time the ad is kept
        // rather than shown and cleared.
        assertNotNull(HomeActivity.interstitialAd);
        assertEquals(3, HomeActivity.adCounter);
        // None of these openings changes adCount.
        assertEquals(0, HomeActivity.adCount);
    }
}
