/*
 * Previews one bundled wallpaper and sets it as the device wallpaper. PawallActivity writes two
 * static fields before starting this screen: Glide loads wallpaperUrl for display, and
 * setWallpaper opens wallpaperAssetPath through AssetManager. The back paths and a successful set
 * both return to PawallActivity and finish.
 */
package com.braratec.claoo.vpcore;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.InputStream;

/**
 * 壁纸详情页 - 预览壁纸并设置为桌面壁纸
 */
public class PawallbgActivity extends AppCompatActivity {

    /**
     * These defaults give the screen an image if it is opened without a prior pick. The two fields
     * must name the same asset, the path being the URL minus its asset prefix.
     */
    public static String wallpaperUrl = "file:///android_asset/wall/w1.png";
    public static String wallpaperAssetPath = "wall/w1.png";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_info);

        Glide.with(this).load(wallpaperUrl).centerCrop()
                .placeholder(R.drawable.long_popup_body)
                .into((ImageView) findViewById(R.id.wallinfo_bgimg));

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToWallList();
            }
        });

        findViewById(R.id.setbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSetWallpaper(PawallbgActivity.this);
            }
        });
    }

    public static void triggerSetWallpaper(PawallbgActivity activity) {
        activity.setWallpaper();
    }

    public void returnToWallList() {
        Intent intent = new Intent(PawallbgActivity.this, PawallActivity.class);
        startActivity(intent);
        finish();
    }


    public final void setWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        // The try-with-resources block closes the asset stream whether setting succeeds or throws.
        // A missing asset throws here and lands in the error toast.
        try (InputStream inputStream = getResources().getAssets().open(wallpaperAssetPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setStream(inputStream);
            }
            // On success the user goes back to the list; on failure the screen stays open.
            Toast.makeText(this, "Wallpaper set success", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(PawallbgActivity.this, PawallActivity.class);
            startActivity(intent);
            finish();
        } catch (Throwable th) {
            th.printStackTrace();
            Toast.makeText(this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        returnToWallList();
    }
}
