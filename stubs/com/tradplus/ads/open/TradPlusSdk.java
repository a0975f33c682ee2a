package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

/** Stand-in for the TradPlus ad SDK's entry point: an ad service, not rebuilt here. */
public class TradPlusSdk {
    public static void initSdk(Context context, String appId) {
        Log.i("TradPlusSdk", "initSdk " + appId);
    }
}
