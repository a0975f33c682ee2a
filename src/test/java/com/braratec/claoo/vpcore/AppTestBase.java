package com.braratec.claoo.vpcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.ads.AdManager;
import app.ads.TradPlusAds;
import app.wallpaper.config.WallpaperConfig;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric, started through MgApplication, and puts the app's static state
 * back as a fresh process has it after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the app as the launcher does. */
    public Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity that the app asked for last, or fails when it asked for none. */
    public Activity startNext() {
        return start(shadowOf(app()).getNextStartedActivity());
    }

    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void resetStatics() {
        WallpaperConfig.instance = null;
        TradPlusAds.instance = null;
        AdManager.sdkReady = false;
        AdManager.unorganicMax = false;
        AdManager.adShowing = false;
        AdManager.interstitialRate = 100;
        MainActivity.showAdOnResume = false;
        MainActivity.pendingOverlay = 0;
    }
}
