/*
 * Serves as the hub screen: three buttons each start one other activity, and the node list stays
 * empty until it is asked for. Two static flags, set elsewhere, are read and cleared in onResume,
 * so each request acts on the next resume only. showNodeList builds an adapter from
 * WallpaperConfig, and row taps reach that adapter through selectNode. Every resume and pause is
 * also reported to AdManager.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.wallpaper.config.ConfigEntry;
import app.wallpaper.config.WallpaperConfig;
import app.wallpaper.ui.NodeItem;
import app.wallpaper.ui.NodeListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面 - 各页面的入口，并显示节点列表
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set by the pages that return here: the "main" native ad shows on the next resume.
     */
    public static boolean showAdOnResume = false;
    /**
     * Set to 3 by SysActivity: the node list opens on the next resume.
     */
    public static int pendingOverlay = 0;

    /**
     * Null until showNodeList runs; the shown code reaches selectNode only through this adapter's
     * own click listener, so the adapter is set by then.
     */
    public NodeListAdapter nodeAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.main_sysbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SysActivity.class));
            }
        });

        findViewById(R.id.main_wallbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PawallActivity.class));
            }
        });

        findViewById(R.id.main_winbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WinActivity.class));
            }
        });

        ((RecyclerView) findViewById(R.id.main_nodelist)).setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shows the node list, one row per node as the config holds them now.
     */
    public void showNodeList() {
        // Each call builds a new list and adapter from the config's current nodes, so calling
        // again replaces the rows and drops any earlier selection rather than adding to them.
        List<NodeItem> items = new ArrayList<>();
        for (ConfigEntry entry : WallpaperConfig.getInstance().nodes) {
            NodeItem item = new NodeItem();
            item.name = entry.path;
            items.add(item);
        }
        nodeAdapter = new NodeListAdapter(items);
        nodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows were added in config order, so the row position is also the node's index in
                // the config list.
                selectNode(position);
            }
        });
        RecyclerView nodeList = findViewById(R.id.main_nodelist);
        nodeList.setAdapter(nodeAdapter);
        // The list is made visible only here, so it appears once a node list has been requested.
        nodeList.setVisibility(View.VISIBLE);
    }

    public void selectNode(int position) {
        nodeAdapter.selectNode(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.onActivityResumed(this);
        if (showAdOnResume) {
            // The flag is cleared before the ad is shown, so a later pause and resume shows no
            // second ad until a page sets the flag again.
            showAdOnResume = false;
            AdManager.showNative("main", this, findViewById(R.id.main_adbg));
        }
        // Only the value 3 opens the list; it is reset first so the next resume does not rebuild
        // it.
        if (pendingOverlay == 3) {
            pendingOverlay = 0;
            showNodeList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onActivityPaused(this);
    }
}
