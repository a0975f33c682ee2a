/*
 * Shows the about screen by inflating its layout; the activity holds no state and sets no
 * listeners.
 */
package com.braratec.claoo.vpcore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 关于页面 - 显示应用说明
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
