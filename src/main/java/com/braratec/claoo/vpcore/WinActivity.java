/*
 * Shows live upload and download speeds from VpnStatus traffic callbacks, along with a native ad
 * and buttons back to MainActivity or on to the wallpaper list. The activity registers itself as a
 * traffic listener in onResume and removes itself in onPause, so it is registered only while it is
 * in the foreground. Both back paths set MainActivity.showAdOnResume and request an interstitial
 * before finishing.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdAnalytics;
import app.ads.AdManager;

import com.core.vplib.main.VpnStatus;

/**
 * 结果页面 - 显示网络速率信息
 * 实现 VpnStatus.TrafficListener 接口以接收流量更新回调
 */
public class WinActivity extends AppCompatActivity implements VpnStatus.TrafficListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win);

        findViewById(R.id.win_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.showAdOnResume = true;
                Intent intent = new Intent(WinActivity.this, MainActivity.class);
                startActivity(intent);
                AdManager.showInterstitial(WinActivity.this, "winbackbtn");
                finish();
            }
        });

        findViewById(R.id.win_wallbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the app_win2wall event before opening the wallpaper list; this path
                // requests no interstitial.
                AdAnalytics.logEvent("app_win2wall");
                Intent intent = new Intent(WinActivity.this, PawallActivity.class);
                startActivity(intent);
                finish();
            }
        });

        loadWinAd();
    }

    public final void loadWinAd() {
        AdManager.showNative("win", this, findViewById(R.id.win_adbg));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Listener calls are wrapped so an exception from VpnStatus cannot stop the pause or
        // resume from reaching AdManager.
        try {
            VpnStatus.removeTrafficListener(this);
        } catch (Throwable th) {
        }
        AdManager.onActivityPaused(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            VpnStatus.addTrafficListener(this);
        } catch (Throwable th) {
        }
        AdManager.onActivityResumed(this);
    }

    @Override
    public void onBackPressed() {
        MainActivity.showAdOnResume = true;
        startActivity(new Intent(this, MainActivity.class));
        AdManager.showInterstitial(this, "winback");
        finish();
    }


    @Override
    public void onTrafficUpdate(final long totalIn, final long totalOut, final long uploadSpeed, final long downloadSpeed) {
        // Switches to the UI thread before touching the TextViews, since views may only be changed
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String upSpeedStr;
                    // Speeds are formatted with decimal units and integer division. Anything below
                    // 1000 shows a fixed 1KB/s, 2500 gives 2KB/s, exactly 1000000 gives 1000KB/s,
                    // and 2500000 gives 2MB/s.
                    if (uploadSpeed < 1000) {
                        upSpeedStr = "1KB/s";
                    } else if (uploadSpeed <= 1000000) {
                        upSpeedStr = (uploadSpeed / 1000) + "KB/s";
                    } else {
                        upSpeedStr = (uploadSpeed / 1000000) + "MB/s";
                    }
                    ((TextView) findViewById(R.id.uptxt)).setText(upSpeedStr);

                    String downSpeedStr;
                    // Download speed uses the same thresholds and truncation as upload.
                    if (downloadSpeed < 1000) {
                        downSpeedStr = "1KB/s";
                    } else if (downloadSpeed <= 1000000) {
                        downSpeedStr = (downloadSpeed / 1000) + "KB/s";
                    } else {
                        downSpeedStr = (downloadSpeed / 1000000) + "MB/s";
                    }
                    ((TextView) findViewById(R.id.downtxt)).setText(downSpeedStr);
                } catch (Throwable th) {
                }
            }
        });
    }
}
