package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartActivityTest extends AppTestBase {

    @Test
    public void freshInstallShowsWelcomeAndAcceptOpensMain() {
        Activity start = launch();
        assertTrue(start instanceof StartActivity);
        assertTrue(start.findViewById(R.id.loadbg).isShown());
        ShadowLooper.idleMainLooper(10500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, start.findViewById(R.id.welbg).getVisibility());
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        start.findViewById(R.id.wel_accbtn).performClick();
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(start.isFinishing());
        assertFalse(start.findViewById(R.id.welbg).isShown());
    }
}
