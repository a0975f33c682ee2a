/*
 * Tests the return-to-app flow. Stopping and restarting StartActivity launches ResumeActivity with
 * FLAG_ACTIVITY_NEW_TASK, but only while AdManager reports that no ad is showing. ResumeActivity
 * shows its panel exactly two seconds after it is created, ignores system back, and its accept
 * button opens MainActivity with an interstitial event.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.ads.AdManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ResumeActivityTest extends AppTestBase {

    @Test
    public void backToForegroundOpensResumePageUnlessAnAdShows() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Setup alone starts nothing, so any activity found later was started by the restart.
        assertNull(shadowOf(app()).getNextStartedActivity());

        start.pause().stop();
        AdManager.setAdShowing(false);
        start.restart();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        start.pause().stop();
        AdManager.setAdShowing(true);
        // With an ad on screen the restart must start nothing, so coming back from an ad does not
        // open the resume page.
        start.restart();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void panelShowsAfterTwoSecondsAndAcceptOpensMain() {
        long started = SystemClock.uptimeMillis();
        Activity resume = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        assertTrue(AdManager.isAdShowing());
        // At 1999 ms after the recorded start the panel is still hidden, and one more millisecond
        // shows it, which pins the delay at exactly 2000 ms.
        idleUntil(started + 1999);
        assertFalse(resume.findViewById(R.id.wlbkbg).isShown());
        idle(1);
        assertEquals(View.VISIBLE, resume.findViewById(R.id.wlbkbg).getVisibility());

        resume.onBackPressed();
        // System back leaves the page open while the panel is up, so the accept button is the way
        // out.
        assertFalse(resume.isFinishing());
        resume.findViewById(R.id.wlbk_accbtn).performClick();
        assertTrue(MainActivity.showAdOnResume);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(resume.isFinishing());
        assertTrue(events().contains("ad_int_unshow_resume itemval=adm"));
    }
}
