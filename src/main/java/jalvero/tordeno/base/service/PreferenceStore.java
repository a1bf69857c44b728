/*
 * Writes a few user and app flags, and exposes loading, error, data and event streams as untyped
 * coroutine Flows.
 */
package jalvero.tordeno.base.service;

import kotlinx.coroutines.flow.Flow;

public interface PreferenceStore {
    void setDarkMode(boolean active);

    void setLoggedIn(boolean loggedIn);

    void setUserId(String userId);

    void setNotificationsEnabled(boolean enabled);

    Flow getLoadingFlow();

    Flow getErrorFlow();

    Flow getDataFlow();

    Flow getEventFlow();

    boolean isOnboardingComplete();
}
