/*
 * Shows an overlay two seconds after opening. Its accept button is the only way out to
 * MainActivity, since back is ignored. AdManager is told an ad is showing on creation and gets the
 * resume and pause callbacks.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

/**
 * 恢复页面 - 延迟显示提示并引导返回主页
 */
public class ResumeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        AdManager.setAdShowing(true);

        // The empty listener makes the overlay consume taps so they do not reach the views beneath
        // it.
        findViewById(R.id.wlbkbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.wlbk_accbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    findViewById(R.id.wlbkbg).setVisibility(View.GONE);
                    // Sets MainActivity.showAdOnResume before launching, then requests the resume
                    // interstitial. Any exception is swallowed and the screen stays.
                    Intent intent = new Intent(ResumeActivity.this, MainActivity.class);
                    MainActivity.showAdOnResume = true;
                    startActivity(intent);
                    AdManager.showInterstitial(ResumeActivity.this, "resume");
                    finish();
                } catch (Throwable th) {
                }
            }
        });

        showBackgroundDelayed();
    }


    public final void showBackgroundDelayed() {
        // Posts to the main looper so the visibility change runs on the UI thread after 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.wlbkbg).setVisibility(View.VISIBLE);
            }
        }, 2000L);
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
     * Does not call super, so the system back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
}
