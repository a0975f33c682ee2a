package com.tradplus.ads.base.bean;

/** Stand-in for the TradPlus ad SDK's ad info, handed to the listeners. */
public class TPAdInfo {
    public String adUnitId;

    public TPAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
