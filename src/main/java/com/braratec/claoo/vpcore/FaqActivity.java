/*
 * Shows the FAQ screen by inflating its layout; the activity holds no state and sets no listeners.
 */
package com.braratec.claoo.vpcore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 常见问题页面 - 显示问答
 */
public class FaqActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
