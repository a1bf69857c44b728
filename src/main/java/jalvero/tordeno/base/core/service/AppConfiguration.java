package jalvero.tordeno.base.core.service;

/**
 * Represents the app configuration.
 */
public interface AppConfiguration {
    String getApiKey();

    DisplayPolicy getDisplayPolicy();

    String getAppName();

    boolean isDebug();

    long getCacheDurationMillis();

    String getBaseUrl();

    /**
     * In seconds, whereas the cache duration is given in milliseconds.
     */
    int getTimeoutSeconds();

    boolean isVerbose();

    String getClientId();

    boolean isCached();

    String getEnvironment();

    /**
     * A boxed Integer, unlike the other numeric getters, so it may return null.
     */
    Integer getRetryCount();

    String getLocale();

    String getBundleId();

    boolean isEnabled();

    String getUserAgent();

    boolean isTestMode();
}
