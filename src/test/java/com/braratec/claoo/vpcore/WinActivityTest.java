/*
 * Tests the traffic screen fed by VpnStatus.updateTraffic. Upload and download speeds are shown as
 * KB/s or MB/s, and the screen reacts only while it is resumed. With ads enabled, one ad view is
 * placed in win_adbg. The back button and system back open MainActivity with differently named
 * interstitial events, and the wallpaper button opens PawallActivity.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.core.vplib.main.VpnStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class WinActivityTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRatesFromTrafficUpdates() {
        enableAds();
        MainActivity main = openMain();
        idle(2000);
        main.findViewById(R.id.main_winbtn).performClick();
        Activity win = startNext();
        assertTrue(win instanceof WinActivity);
        // The ad container must hold exactly one child, and the matching ad_tpnashow_win event
        // must have been logged.
        assertEquals(1, ((FrameLayout) win.findViewById(R.id.win_adbg)).getChildCount());
        assertTrue(events().contains("ad_tpnashow_win"));

        // Only the third and fourth arguments, the speeds, reach the text: 2500000 shows as 2MB/s
        // and 3000 as 3KB/s.
        VpnStatus.updateTraffic(0, 0, 2500000, 3000);
        ShadowLooper.idleMainLooper();
        assertEquals("2MB/s", text(win, R.id.uptxt));
        assertEquals("3KB/s", text(win, R.id.downtxt));

        // These values pin the unit edges: 1000000 still shows as 1000KB/s, and 999 rounds up to
        // 1KB/s rather than showing 0.
        VpnStatus.updateTraffic(0, 0, 1000000, 999);
        ShadowLooper.idleMainLooper();
        assertEquals("1000KB/s", text(win, R.id.uptxt));
        assertEquals("1KB/s", text(win, R.id.downtxt));

        VpnStatus.updateTraffic(0, 0, 999, 1000000);
        ShadowLooper.idleMainLooper();
        assertEquals("1KB/s", text(win, R.id.uptxt));
        assertEquals("1000KB/s", text(win, R.id.downtxt));
    }

    @Test
    public void listensOnlyWhileResumed() {
        ActivityController<WinActivity> controller = Robolectric.buildActivity(WinActivity.class).setup();
        controller.pause();
        // While the screen is paused the update must not reach it, so the text keeps its empty
        // start value.
        VpnStatus.updateTraffic(0, 0, 5000, 5000);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(controller.get(), R.id.uptxt));
        // After resuming, the same update shows 5KB/s, which proves the screen is listening again.
        controller.resume();
        VpnStatus.updateTraffic(0, 0, 5000, 5000);
        ShadowLooper.idleMainLooper();
        assertEquals("5KB/s", text(controller.get(), R.id.uptxt));
    }

    @Test
    public void backOpensMainWithInterstitialAndWallButtonOpensWallpapers() {
        Activity win = Robolectric.buildActivity(WinActivity.class).setup().get();
        win.findViewById(R.id.win_back).performClick();
        assertTrue(MainActivity.showAdOnResume);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(events().contains("ad_int_unshow_winbackbtn itemval=adm"));
        assertTrue(win.isFinishing());

        win = Robolectric.buildActivity(WinActivity.class).setup().get();
        win.onBackPressed();
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(events().contains("ad_int_unshow_winback itemval=adm"));

        win = Robolectric.buildActivity(WinActivity.class).setup().get();
        win.findViewById(R.id.win_wallbtn).performClick();
        assertTrue(startNext() instanceof PawallActivity);
        // The wallpaper button logs app_win2wall with an empty itemval.
        assertTrue(events().contains("app_win2wall itemval="));
    }
}
