package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

/**
 * Stand-in for the TradPlus ad SDK's native banner view, an ad service that is not rebuilt: a
 * load reports onAdLoaded on the main thread, and showAd reports onAdImpression.
 */
public class TPNativeBanner extends FrameLayout {
    private BannerAdListener listener;
    private TPAdInfo info;

    public TPNativeBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here; a load never shows anything by itself, and only showAd reports an impression.
     */
    public void closeAutoShow() {
    }

    public void loadAd(String adUnitId) {
        info = new TPAdInfo(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(info);
            }
        });
    }

    public void showAd() {
        listener.onAdImpression(info);
    }
}
