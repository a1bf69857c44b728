/*
 * Exposes a fixed interval of 25 hours as seconds, 90000, computed once in the static initializer.
 */
package app.push.sns;

import java.util.concurrent.TimeUnit;

public abstract class CacheTimings {

    private static final long intervalSeconds;

    static {
        long seconds = TimeUnit.HOURS.toSeconds(25L);
        intervalSeconds = seconds;
    }

    public static final long getIntervalSeconds() {
        return intervalSeconds;
    }
}
