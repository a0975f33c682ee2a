package c.g.d.t;

/** Stand-in for Firebase Remote Config's settings, under the names the app uses; see g. */
public class h {
    public final long minimumFetchInterval;

    h(long minimumFetchInterval) {
        this.minimumFetchInterval = minimumFetchInterval;
    }

    /** The settings builder. */
    public static class b_2 {
        private long minimumFetchInterval = 43200L;

        /** Sets the minimum fetch interval in seconds. */
        public b_2 d(long seconds) {
            minimumFetchInterval = seconds;
            return this;
        }

        /** Builds the settings. */
        public h c() {
            return new h(minimumFetchInterval);
        }
    }
}
