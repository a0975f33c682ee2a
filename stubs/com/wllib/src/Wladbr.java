package com.wllib.src;

import android.app.Activity;

/** Stand-in for another library's ad-host Activity: a plain empty Activity. */
public class Wladbr extends Activity {
}
