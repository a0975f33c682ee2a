package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings; see FirebaseRemoteConfig. */
public class FirebaseRemoteConfigSettings {
    public final long minimumFetchInterval;

    FirebaseRemoteConfigSettings(long minimumFetchInterval) {
        this.minimumFetchInterval = minimumFetchInterval;
    }

    /** The settings builder. */
    public static class Builder {
        private long minimumFetchInterval = 43200L;

        /** Sets the minimum fetch interval in seconds. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        /** Builds the settings. */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchInterval);
        }
    }
}
