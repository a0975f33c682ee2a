package app.rating;

import android.view.MotionEvent;

import com.willy.ratingbar.PartialView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RatingUtils {
    public static DecimalFormat formatter;

    public static float getRatingFromTouch(PartialView wholeStar, float fRatingSpace, float x) {
        DecimalFormat df = getFormatter();

        float rating = ((x - wholeStar.getLeft()) / wholeStar.getWidth());
        float fStarRating = Float.parseFloat(df.format(rating));
        float fSnapRating = (Math.round(fStarRating / fRatingSpace)) * fRatingSpace;
        float fCurrentStarNumber = ((Integer) wholeStar.getTag());
        float fThisStarRatingBy1 = (1f - fSnapRating);
        fThisStarRatingBy1 = fCurrentStarNumber - fThisStarRatingBy1;

        return Float.parseFloat(df.format(fThisStarRatingBy1));
    }

    public static float snapToStep(float rating, int numStars, float fRatingSpace) {
        rating = rating < 0 ? 0 : rating;
        rating = rating > numStars ? numStars : rating;
        return (rating % fRatingSpace == 0) ? rating : fRatingSpace;
    }

    public static boolean isTapEvent(float downX, float downY, MotionEvent motionEvent) {
        if (motionEvent.getEventTime() - motionEvent.getDownTime() > 200.0f) {
            // Longpress
            return false;
        }

        float dx = Math.abs(downX - motionEvent.getX());
        float dy = Math.abs(downY - motionEvent.getY());

        return (!(dx > 5) && !(dy > 5));
    }

    public static DecimalFormat getFormatter() {
        if (formatter == null) {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.ENGLISH);
            dfs.setDecimalSeparator('.');
            formatter = new DecimalFormat("#.##", dfs);
        }
        return formatter;
    }
}
