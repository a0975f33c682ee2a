/*
 * Checks MainActivity's three navigation buttons, the one-time main native ad on resume, and the
 * node list opened from the settings screen with single selection.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tradplus.ads.open.nativead.TPNativeBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class MainActivityTest extends AppTestBase {

    @Test
    public void hubOpensSettingsWallpapersAndResult() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each click queues one start, which startNext then builds.
        main.findViewById(R.id.main_sysbtn).performClick();
        assertTrue(startNext() instanceof SysActivity);
        main.findViewById(R.id.main_wallbtn).performClick();
        assertTrue(startNext() instanceof PawallActivity);
        main.findViewById(R.id.main_winbtn).performClick();
        assertTrue(startNext() instanceof WinActivity);
    }

    @Test
    public void resumeShowsTheMainNativeAdOnceAsked() {
        enableAds();
        // The flag is set before setup, so the first resume inside setup shows the ad.
        MainActivity.showAdOnResume = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout adFrame = controller.get().findViewById(R.id.main_adbg);
        assertTrue(adFrame.getChildAt(0) instanceof TPNativeBanner);
        assertTrue(events().contains("ad_tpnashowsuc_main"));
        assertFalse(MainActivity.showAdOnResume);

        // With the frame emptied and the flag already cleared, a later pause and resume must leave
        // it empty.
        adFrame.removeAllViews();
        idle(2000);
        controller.pause().resume();
        assertEquals(0, adFrame.getChildCount());
    }

    @Test
    public void nodeListFromSettingsShowsNodesAndSelectsTheTappedOne() {
        launch();
        ShadowLooper.idleMainLooper();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.main_nodelist);
        assertFalse(list.isShown());

        controller.get().findViewById(R.id.main_sysbtn).performClick();
        Activity sys = startNext();
        // This button finishes the settings screen and sets pendingOverlay, which the next resume
        // of MainActivity reads and clears.
        sys.findViewById(R.id.sys_btn2).performClick();
        assertTrue(sys.isFinishing());
        controller.pause().resume();
        // Lets the list lay out its rows before they are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.pendingOverlay);
        assertTrue(list.isShown());
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("United Kingdom", ((TextView) row.findViewById(R.id.node_cytxt)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.node_cyimg)).getDrawable());

        // Tapping row 1 and then row 2 leaves only row 2 marked, so only one row is selected at a
        // time.
        row.performClick();
        list.getChildAt(2).performClick();
        assertEquals(View.GONE, row.findViewById(R.id.node_slt).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.node_slt).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.node_slt).getVisibility());
    }
}
