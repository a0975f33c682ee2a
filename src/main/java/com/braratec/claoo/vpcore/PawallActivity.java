/*
 * Shows the bundled wallpaper images from the assets folder wall in a three-column grid and hands
 * a tapped image to PawallbgActivity for preview. onCreate turns each URL from listAssetImages
 * into a PaperItem for PaperAdapter. A tap writes the chosen URL and its asset-relative path into
 * PawallbgActivity's static fields before starting it. Both back paths return to MainActivity with
 * MainActivity.showAdOnResume set, and resume and pause are forwarded to AdManager.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.wallpaper.ui.PaperAdapter;
import app.wallpaper.ui.PaperItem;
import app.wallpaper.ui.list.decoration.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸页面 - 展示预设壁纸列表
 */
public class PawallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToMain();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.walllist);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // An unreadable folder yields an empty grid rather than a crash, because listAssetImages
        // catches the failure.
        List<String> assetUrls = listAssetImages("wall");
        List<PaperItem> paperItems = new ArrayList<>();
        for (int i = 0; i < assetUrls.size(); i++) {
            PaperItem item = new PaperItem();
            item.fileName = assetUrls.get(i);
            paperItems.add(item);
        }

        BaseQuickAdapter<PaperItem, BaseViewHolder> adapter = new PaperAdapter(paperItems);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both static fields must be set before startActivity, since PawallbgActivity
                // reads them in onCreate and setWallpaper. The second drops the asset URL prefix
                // so AssetManager.open can take it, e.g. a URL ending in wall/w2.png gives
                // wall/w2.png.
                PawallbgActivity.wallpaperUrl = ((PaperAdapter) adapter).getPaperUrl(position);
                PawallbgActivity.wallpaperAssetPath = PawallbgActivity.wallpaperUrl.replace("file:///android_asset/", "");
                Intent intent = new Intent(PawallActivity.this, PawallbgActivity.class);
                AdManager.showInterstitial(PawallActivity.this, "setwall");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 1));

        loadWallAd();
    }


    /**
     * Used by the back button; unlike onBackPressed it requests no interstitial.
     */
    public void returnToMain() {
        Intent intent = new Intent(PawallActivity.this, MainActivity.class);
        MainActivity.showAdOnResume = true;
        startActivity(intent);
        finish();
    }

    /**
     * Joins the asset prefix, the folder and each name from getAssets().list, e.g. folder wall and
     * entry w1.png give a URL ending in wall/w1.png. On failure the trace is printed and the
     * entries gathered so far are returned.
     */
    public ArrayList<String> listAssetImages(String folder) {
        ArrayList<String> images = new ArrayList<>();
        try {
            String[] files = getAssets().list(folder);
            for (String file : files) {
                images.add("file:///android_asset/" + folder + File.separator + file);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return images;
    }

    public final void loadWallAd() {
        AdManager.showNative("wall", this, findViewById(R.id.main_adbg));
    }


    @Override
    public void onResume() {
        super.onResume();
        AdManager.onActivityResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onActivityPaused(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PawallActivity.this, MainActivity.class);
        MainActivity.showAdOnResume = true;
        startActivity(intent);
        AdManager.showInterstitial(this, "papback");
        finish();
    }
}
