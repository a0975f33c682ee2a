/*
 * Gives tests one way to reach the running app, move the main looper's clock, start activities as
 * the app requests them, switch ads on and read logged analytics events. Starting goes launch,
 * then startNext, then start, which builds each activity through its full setup; openMain chains
 * these to reach MainActivity.
 */
package com.braratec.claoo.vpcore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import app.ads.AdManager;
import app.ads.TradPlusAds;
import app.wallpaper.config.WallpaperConfig;

import com.wllib.src.Wladbr;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric, started through MgApplication, and puts the app's static state
 * back as a fresh process has it after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle(long ms) {
        // Runs main-looper tasks that fall due within the span, moving its clock forward by that
        // much.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until that uptime: starting an activity itself lets some time pass. */
    public static void idleUntil(long uptime) {
        // With a target of 1000 and the clock at 400 it idles 600 ms.
        idle(uptime - SystemClock.uptimeMillis());
    }

    /** Launches the app as the launcher does. */
    public Activity launch() {
        // Uses the launcher intent that the package manager reports for this app's own package.
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Launches a fresh install, waits out the startup and accepts the welcome panel. */
    public MainActivity openMain() {
        Activity start = launch();
        // Long enough to pass the startup wait before the accept button is clicked.
        idle(10500);
        start.findViewById(R.id.wel_accbtn).performClick();
        // The cast fails if the accept click led anywhere but MainActivity.
        return (MainActivity) startNext();
    }

    /** Starts the activity that the app asked for last, past the ad host, or fails when there is none. */
    public Activity startNext() {
        // Each call removes the start it returns, so a start is read only once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Only one Wladbr start is skipped; the start after it is taken as the target.
        if (intent.getComponent().getClassName().equals(Wladbr.class.getName())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return start(intent);
    }

    public Activity start(Intent intent) {
        try {
            // A class that is not an Activity throws ClassCastException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes the install one from the Play Store, with one ad id of each type, and loads the ads. */
    public void enableAds() {
        // The Play Store installer is set before reinitAds; without it ads stay off.
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        AdManager.addAdId(1, "native1");
        AdManager.addAdId(2, "banner1");
        AdManager.addAdId(3, "inter1");
        AdManager.reinitAds();
        // Gives the ad loads five seconds on the looper to finish.
        idle(5000);
    }

    /** The analytics events logged so far, each as its name and parameters. */
    public List<String> events() {
        // Builds a new list on each call, so a list taken earlier misses later events.
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @After
    public void resetStatics() {
        // Clearing the singletons and flags keeps one test's nodes, loaded ads and pending
        // requests from reaching the next test.
        WallpaperConfig.instance = null;
        TradPlusAds.instance = null;
        AdManager.sdkReady = false;
        AdManager.unorganicMax = false;
        AdManager.adShowing = false;
        AdManager.interstitialRate = 100;
        MainActivity.showAdOnResume = false;
        MainActivity.pendingOverlay = 0;
        PawallbgActivity.wallpaperAssetPath = "wall/w1.png";
    }
}
