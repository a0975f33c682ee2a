/*
 * Runs the launch screen: it shows a loading view, waits for the ad readiness check, then either
 * shows the welcome overlay or moves to MainActivity. scheduleStartup decides the route, and
 * showWelcome and goToMain carry it out. The welcome accept button stores index 1 through
 * WallpaperConfig, which the routing compares against 0. Remote configuration is requested at the
 * end of onCreate and delivered to messageCallback, which stores '|'-separated nodes in
 * WallpaperConfig. Back is ignored, and AdManager is told an ad is showing until a route to
 * MainActivity sets it false.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.wallpaper.config.WallpaperConfig;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Empty click listeners on the loading and welcome backgrounds absorb taps so buttons
        // behind the overlays cannot be pressed.
        findViewById(R.id.loadbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.welbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens a chooser to share a plain-text store link built from this app's package name.
        // Failures, such as no matching app, are swallowed.
        findViewById(R.id.wel_pritxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
                } catch (Throwable th) {
                }
            }
        });

        findViewById(R.id.wel_closebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Throwable th) {
                }
            }
        });

        findViewById(R.id.wel_accbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Accepting saves wallpaper index 1, which turns off the welcome branch of
                    // scheduleStartup as long as getWallpaperIndex returns the saved value. The
                    // interstitial is requested after startActivity and setAdShowing(false).
                    findViewById(R.id.welbg).setVisibility(View.GONE);
                    WallpaperConfig.getInstance().saveWallpaperIndex(StartActivity.this, 1);

                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    MainActivity.showAdOnResume = true;
                    startActivity(intent);
                    AdManager.setAdShowing(false);
                    AdManager.showInterstitial(StartActivity.this, "welcome");
                    finish();
                } catch (Throwable th) {
                }
            }
        });

        // The ad-showing flag is raised before the startup timers begin and lowered only when a
        // route leads to MainActivity.
        AdManager.setAdShowing(true);
        scheduleStartup();
        AdManager.fetchRemoteConfig(this, messageCallback);
    }

    /**
     * Starts with loading visible and welcome hidden. If ads are ready now, it routes after 1 s.
     * Otherwise it checks at 3.5 s and 7 s and routes on the first ready check, and at 10.5 s it
     * routes regardless. Routing works as follows: wallpaper index 0 shows the welcome overlay;
     * otherwise an organic install goes to MainActivity without an interstitial, and anything else
     * uses goToMain, which requests one.
     */
    public void scheduleStartup() {
        findViewById(R.id.loadbg).setVisibility(View.VISIBLE);
        findViewById(R.id.welbg).setVisibility(View.GONE);

        if (AdManager.isTradPlusReady()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Index 0 is the value before the accept button stores 1.
                    if (WallpaperConfig.getInstance().getWallpaperIndex(StartActivity.this) == 0) {
                        showWelcome();
                    } else if (AdManager.organicInstall) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        MainActivity.showAdOnResume = true;
                        startActivity(intent);
                        AdManager.setAdShowing(false);
                        finish();
                    } else {
                        goToMain();
                    }
                }
            }, 1000L);
            return;
        }

        // 未就绪时每 3.5 秒重新检查，第三次等待后无论是否就绪都继续
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdManager.isTradPlusReady()) {
                    if (WallpaperConfig.getInstance().getWallpaperIndex(StartActivity.this) == 0) {
                        showWelcome();
                    } else if (AdManager.organicInstall) {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        MainActivity.showAdOnResume = true;
                        startActivity(intent);
                        AdManager.setAdShowing(false);
                        finish();
                    } else {
                        goToMain();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AdManager.isTradPlusReady()) {
                                if (WallpaperConfig.getInstance().getWallpaperIndex(StartActivity.this) == 0) {
                                    showWelcome();
                                } else if (AdManager.organicInstall) {
                                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                    MainActivity.showAdOnResume = true;
                                    startActivity(intent);
                                    AdManager.setAdShowing(false);
                                    finish();
                                } else {
                                    goToMain();
                                }
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is the final fallback: there is no readiness check,
                                        // so the route is taken even if ads never became ready.
                                        if (WallpaperConfig.getInstance().getWallpaperIndex(StartActivity.this) == 0) {
                                            showWelcome();
                                        } else if (AdManager.organicInstall) {
                                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                                            MainActivity.showAdOnResume = true;
                                            startActivity(intent);
                                            AdManager.setAdShowing(false);
                                            finish();
                                        } else {
                                            goToMain();
                                        }
                                    }
                                }, 3500L);
                            }
                        }
                    }, 3500L);
                }
            }
        }, 3500L);
    }

    public void showWelcome() {
        findViewById(R.id.welbg).setVisibility(View.VISIBLE);
    }

    /**
     * Shared by every timed route for non-organic installs. It sets the resume flag and clears
     * ad-showing before requesting the wlbk interstitial and finishing.
     */
    public void goToMain() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        MainActivity.showAdOnResume = true;
        startActivity(intent);
        AdManager.setAdShowing(false);
        AdManager.showInterstitial(this, "wlbk");
        finish();
    }

    @Override
    public void onBackPressed() {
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

    /**
     * Handles only what == 1, and msg.obj must be a String, e.g. "a|b|c" splits on the escaped
     * pipe into three nodes. A non-String obj throws a ClassCastException, which is swallowed.
     * Returning false leaves the message unconsumed under the Handler.Callback contract.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    String config = (String) msg.obj;
                    String[] nodes = config.split("\\|");
                    if (nodes.length > 0) {
                        WallpaperConfig.getInstance().setNodes(nodes);
                    }
                }
            } catch (Throwable th) {
            }
            return false;
        }
    };
}
