package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for the TradPlus ad SDK's interstitial, an ad service that is not rebuilt: a load
 * reports onAdLoaded on the main thread and makes it ready; a show reports an impression and a
 * close, and uses it up.
 */
public class TPInterstitial {
    private final TPAdInfo info;
    private InterstitialAdListener listener;
    private boolean ready = false;

    public TPInterstitial(Context context, String adUnitId) {
        info = new TPAdInfo(adUnitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Loads always succeed here, and showAd calls back at once with no ad screen, unlike the
        // SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(info);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdImpression(info);
        listener.onAdClosed(info);
    }
}
