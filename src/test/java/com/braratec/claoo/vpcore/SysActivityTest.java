/*
 * Tests the settings screen's buttons. The home button and system back open MainActivity. Button 2
 * finishes, sets MainActivity.pendingOverlay to 3 and starts nothing. Button 3 opens a share
 * chooser. Buttons 1 and 4 finish and open the About and FAQ pages, whose body text must equal the
 * about_text and faq_text strings.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SysActivityTest extends AppTestBase {

    /**
     * Builds a fresh settings screen and discards whatever its setup started, so each step sees
     * only the activities started by its own click.
     */
    private Activity sys() {
        Activity sys = Robolectric.buildActivity(SysActivity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        return sys;
    }

    @Test
    public void settingsButtonsOpenTheirPages() {
        Activity sys = sys();
        sys.findViewById(R.id.sys_homebtn).performClick();
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(sys.isFinishing());

        sys = sys();
        sys.onBackPressed();
        assertTrue(startNext() instanceof MainActivity);

        sys = sys();
        sys.findViewById(R.id.sys_btn2).performClick();
        assertEquals(3, MainActivity.pendingOverlay);
        assertTrue(sys.isFinishing());
        // Nothing is started; apart from finishing, the only effect is the static pendingOverlay
        // value.
        assertNull(shadowOf(app()).getNextStartedActivity());

        sys = sys();
        sys.findViewById(R.id.sys_btn3).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aboutAndFaqShowTheirText() {
        Activity sys = sys();
        sys.findViewById(R.id.sys_btn1).performClick();
        assertTrue(sys.isFinishing());
        Activity about = startNext();
        assertTrue(about instanceof AboutActivity);
        assertEquals(about.getString(R.string.about_text), pageText(about));

        sys = sys();
        sys.findViewById(R.id.sys_btn4).performClick();
        assertTrue(sys.isFinishing());
        Activity faq = startNext();
        assertTrue(faq instanceof FaqActivity);
        assertEquals(faq.getString(R.string.faq_text), pageText(faq));
    }

    /**
     * Reads the second child of the root view set as content, so the check depends on the layout's
     * child order: moving the text view breaks it.
     */
    private static String pageText(Activity page) {
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content.getChildAt(1)).getText().toString();
    }
}
