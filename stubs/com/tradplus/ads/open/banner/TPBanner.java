package com.tradplus.ads.open.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Stand-in for the TradPlus ad SDK's banner view, an ad service that is not rebuilt: a load
 * reports onAdLoaded, then onAdImpression, on the main thread.
 */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Activity activity) {
        super(activity);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId) {
        // Always succeeds here and never calls onAdLoadFailed; the SDK's loads can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new TPAdInfo(adUnitId));
                listener.onAdImpression(new TPAdInfo(adUnitId));
            }
        });
    }
}
