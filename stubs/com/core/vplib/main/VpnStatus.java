package com.core.vplib.main;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the VPN core's status hub, a host that can't run here: the VPN engine, or a run
 * standing in for it, reports traffic through updateTraffic to every listener.
 */
public class VpnStatus {
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();

    public interface TrafficListener {
        void onTrafficUpdate(long totalIn, long totalOut, long uploadSpeed, long downloadSpeed);
    }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    public static void updateTraffic(long totalIn, long totalOut, long uploadSpeed, long downloadSpeed) {
        for (TrafficListener listener : trafficListeners) {
            listener.onTrafficUpdate(totalIn, totalOut, uploadSpeed, downloadSpeed);
        }
    }
}
