package com.tradplus.ads.common;

/** Stand-in for the TradPlus ad SDK's argument checks. */
public class Preconditions {
    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }
}
