/*
 * Turns a dp spacing into whole pixels once, then insets every list item equally on all four
 * sides.
 */
package app.wallpaper.ui.list.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given number of dp of space on every side of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacingPx;

    public SpacingItemDecoration(Context context, int spacingDp) {
        // Rounds dp times screen density to the nearest pixel: 8 dp at density 2.75 gives 22 px.
        spacingPx = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items each add their own inset, so two neighbours sit two spacings apart.
        outRect.set(spacingPx, spacingPx, spacingPx, spacingPx);
    }
}
