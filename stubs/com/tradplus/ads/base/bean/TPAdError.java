package com.tradplus.ads.base.bean;

/** Stand-in for the TradPlus ad SDK's error, handed to the listeners. */
public class TPAdError {
    private final String errorMsg;

    public TPAdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return errorMsg;
    }
}
