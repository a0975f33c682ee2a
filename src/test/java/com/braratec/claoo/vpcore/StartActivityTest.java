/*
 * Tests the launch screen. On a fresh install the loading view shows, and the welcome panel
 * appears at 10.5 seconds, or at 1 second with ads enabled. Accepting stores wallpaper index 1 and
 * opens MainActivity with an interstitial event. A returning install (index already 1) skips the
 * panel and opens MainActivity, logging the wlbk interstitial event only when no google-play
 * referrer was tracked. The cases also cover the panel's back, privacy-share and close actions,
 * and the message handler that replaces the shared config's node list from a |-separated string.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import app.ads.AdManager;
import app.wallpaper.config.ConfigEntry;
import app.wallpaper.config.WallpaperConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class StartActivityTest extends AppTestBase {

    /**
     * Collects each node's path from the shared WallpaperConfig in list order, so a test can
     * compare the whole list in one assert.
     */
    private static List<String> nodePaths() {
        List<String> paths = new ArrayList<>();
        for (ConfigEntry entry : WallpaperConfig.getInstance().nodes) {
            paths.add(entry.path);
        }
        return paths;
    }

    @Test
    public void freshInstallShowsWelcomeAndAcceptOpensMain() {
        long launched = SystemClock.uptimeMillis();
        Activity start = launch();
        assertTrue(start instanceof StartActivity);
        assertTrue(start.findViewById(R.id.loadbg).isShown());
        // At 10499 ms the panel is still GONE and at 10500 ms it is VISIBLE, which pins the delay;
        // nothing has been started at that point.
        idleUntil(launched + 10499);
        assertEquals(View.GONE, start.findViewById(R.id.welbg).getVisibility());
        idleUntil(launched + 10500);
        assertEquals(View.VISIBLE, start.findViewById(R.id.welbg).getVisibility());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        start.findViewById(R.id.wel_accbtn).performClick();
        // Accepting stores index 1, the same value the returning-install cases preset so that the
        // panel is skipped.
        assertEquals(1, WallpaperConfig.getInstance().getWallpaperIndex(app()));
        assertTrue(events().contains("ad_int_unshow_welcome itemval=adm"));
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(start.isFinishing());
        assertFalse(start.findViewById(R.id.welbg).isShown());
    }

    @Test
    public void welcomePanelBackCloseAndPrivacy() {
        Activity start = launch();
        idle(10500);
        // System back does not close the screen while the welcome panel shows.
        start.onBackPressed();
        assertFalse(start.isFinishing());

        start.findViewById(R.id.wel_pritxt).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked: it must finish with this app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.braratec.claoo.vpcore"));

        start.findViewById(R.id.wel_closebtn).performClick();
        assertTrue(start.isFinishing());
        // Closing finishes the screen without starting MainActivity, unlike accepting.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void returningOrganicInstallOpensMainWithoutInterstitial() {
        WallpaperConfig.getInstance().saveWallpaperIndex(app(), 1);
        // Tracking this referrer is the only difference from the next case, which expects the wlbk
        // interstitial event.
        AdManager.trackReferrer("utm_source=google-play");
        Activity start = launch();
        idle(10500);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(start.isFinishing());
        assertFalse(events().contains("ad_int_unshow_wlbk itemval=adm"));
    }

    @Test
    public void returningNonOrganicInstallOpensMainWithInterstitial() {
        WallpaperConfig.getInstance().saveWallpaperIndex(app(), 1);
        Activity start = launch();
        idle(10500);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(start.isFinishing());
        assertTrue(events().contains("ad_int_unshow_wlbk itemval=adm"));
    }

    @Test
    public void readyInterstitialRoutesAfterOneSecond() {
        enableAds();
        long launched = SystemClock.uptimeMillis();
        Activity start = launch();
        // With ads enabled the panel is hidden at 999 ms and shown at 1000 ms, instead of waiting
        // the 10500 ms above.
        idleUntil(launched + 999);
        assertFalse(start.findViewById(R.id.welbg).isShown());
        idleUntil(launched + 1000);
        assertTrue(start.findViewById(R.id.welbg).isShown());
    }

    @Test
    public void remoteListReplacesNodesButSeparatorsAloneLeaveThem() {
        StartActivity start = (StartActivity) launch();
        ShadowLooper.idleMainLooper();
        // After startup work has run, the node list is US, GB, JP, the baseline for the messages
        // below.
        assertEquals(List.of("US", "GB", "JP"), nodePaths());

        Message message = Message.obtain();
        // Message code 1, with a |-separated String as obj, is the form the handler turns into
        // node paths.
        message.what = 1;
        // Separators alone give no paths, and the old list must survive rather than be cleared.
        message.obj = "||";
        start.messageCallback.handleMessage(message);
        assertEquals(List.of("US", "GB", "JP"), nodePaths());

        // Two non-empty paths replace the whole list instead of being appended to it.
        message.obj = "DE|FR";
        start.messageCallback.handleMessage(message);
        assertEquals(List.of("DE", "FR"), nodePaths());
    }
}
