/*
 * Checks how a touch on a star becomes a rating, how a rating is clamped and snapped to the step,
 * and what counts as a tap.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.braratec.claoo.vpcore.AppTestBase;
import com.willy.ratingbar.PartialView;

import org.junit.Test;

public class RatingUtilsTest extends AppTestBase {

    @Test
    public void ratingFromATouchSnapsToTheStep() {
        PartialView star = new PartialView(app());
        // The star spans x 100 to 200 and its tag 3 makes it cover ratings 2 to 3: a touch at 150
        // is halfway across, giving 2.5, and at 121 with step 0.1 it snaps to 2.2.
        star.layout(100, 0, 200, 100);
        star.setTag(3);
        assertEquals(2.5f, RatingUtils.getRatingFromTouch(star, 0.5f, 150f), 0f);
        assertEquals(3f, RatingUtils.getRatingFromTouch(star, 0.5f, 199f), 0f);
        assertEquals(2.2f, RatingUtils.getRatingFromTouch(star, 0.1f, 121f), 0f);
    }

    @Test
    public void stepRuleClampsAndKeepsWholeSteps() {
        // Ratings are clamped to 0 and to the star count; 2.3 is not a whole number of 0.5 steps
        // and gives a single step.
        assertEquals(0f, RatingUtils.snapToStep(-1f, 5, 0.5f), 0f);
        assertEquals(5f, RatingUtils.snapToStep(7f, 5, 0.5f), 0f);
        assertEquals(2.5f, RatingUtils.snapToStep(2.5f, 5, 0.5f), 0f);
        assertEquals(0.5f, RatingUtils.snapToStep(2.3f, 5, 0.5f), 0f);
    }

    @Test
    public void tapIsShortAndStill() {
        // Down at 0 ms and up at 100 ms with a 4-pixel move on each axis is a tap; 300 ms, or a
        // 6-pixel move on either axis, is not.
        assertTrue(RatingUtils.isTapEvent(10f, 10f, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 14f, 6f, 0)));
        assertFalse(RatingUtils.isTapEvent(10f, 10f, MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10f, 10f, 0)));
        assertFalse(RatingUtils.isTapEvent(10f, 10f, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 16f, 10f, 0)));
        assertFalse(RatingUtils.isTapEvent(10f, 10f, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10f, 4f, 0)));
    }
}
