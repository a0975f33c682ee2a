/*
 * Robolectric tests for the wallpaper list and its preview screen. The main case walks from the
 * main screen's wallpaper button to a 3-column grid of 4 items. Tapping item 2 logs an
 * unshown-interstitial event and opens PawallbgActivity, whose set button writes the bitmap to
 * WallpaperManager, toasts success and goes back to the list. The other cases check that a bad
 * asset path toasts an error and keeps the preview open, and that both the back button and system
 * back open MainActivity.
 */
package com.braratec.claoo.vpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PawallActivityTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setAppliesTheChosenWallpaper() {
        MainActivity main = openMain();
        main.findViewById(R.id.main_wallbtn).performClick();
        Activity list = startNext();
        RecyclerView grid = list.findViewById(R.id.walllist);
        // Runs the pending main-looper work so the grid is laid out and position 2 has a view
        // holder to click.
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(events().contains("ad_int_unshow_setwall itemval=adm"));
        Activity preview = startNext();
        assertTrue(preview instanceof PawallbgActivity);
        assertTrue(preview.findViewById(R.id.wallinfo_bgimg) instanceof ImageView);

        preview.findViewById(R.id.setbtn).performClick();
        Bitmap wallpaper = Shadows.shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Checking a real pixel proves the image itself reached WallpaperManager, not just that
        // the success toast was shown.
        assertEquals(Color.rgb(0xDC, 0x26, 0x26), wallpaper.getPixel(0, 0));
        assertEquals("Wallpaper set success", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
        assertTrue(startNext() instanceof PawallActivity);
    }

    @Test
    public void setFailureToastsAndStays() {
        // This is a static field, so it is set before the preview is built and clicked, and it
        // stays set for whatever runs after it.
        PawallbgActivity.wallpaperAssetPath = "wall/none.png";
        Activity preview = Robolectric.buildActivity(PawallbgActivity.class).setup().get();
        preview.findViewById(R.id.setbtn).performClick();
        assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
        // On failure the preview stays open, unlike the success path above, which finishes and
        // returns to the list.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void backButtonAndSystemBackOpenMain() {
        Activity list = Robolectric.buildActivity(PawallActivity.class).setup().get();
        list.findViewById(R.id.backbtn).performClick();
        // The back button sets this flag, while system back, below, is checked through its papback
        // interstitial event instead.
        assertTrue(MainActivity.showAdOnResume);
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(list.isFinishing());

        list = Robolectric.buildActivity(PawallActivity.class).setup().get();
        list.onBackPressed();
        assertTrue(startNext() instanceof MainActivity);
        assertTrue(events().contains("ad_int_unshow_papback itemval=adm"));
    }
}
