/*
 * Settings menu with entries for home, about, an overlay request, sharing and FAQ. Each entry
 * either opens another activity and finishes, or finishes after setting
 * MainActivity.pendingOverlay to 3. The home button and system back both go through goHome.
 */
package com.braratec.claoo.vpcore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 系统页面 - 显示设置选项和操作入口
 */
public class SysActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys);

        findViewById(R.id.sys_homebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the static returnHome helper, which only calls goHome on the
                // given activity.
                returnHome(SysActivity.this);
            }
        });

        findViewById(R.id.sys_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SysActivity.this, AboutActivity.class);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.sys_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without starting MainActivity, so whatever activity lies beneath in the
                // back stack is shown with the value 3 left in the static field.
                MainActivity.pendingOverlay = 3;
                finish();
            }
        });

        findViewById(R.id.sys_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same share chooser as the launch screen: plain text with a store link built
                    // from the package name, with errors swallowed.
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

        findViewById(R.id.sys_btn4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SysActivity.this, FaqActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public static void returnHome(SysActivity activity) {
        activity.goHome();
    }


    /**
     * Unlike the return paths in the other screens, this does not set MainActivity.showAdOnResume
     * before launching MainActivity.
     */
    public final void goHome() {
        startActivity(new Intent(SysActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }
}
