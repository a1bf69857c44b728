/*
 * Decides, for each event and name, whether an analytics event is enabled.
 */
package jalvero.tordeno.analytics.service.configuration;

import app.analytics4.AnalyticsEvent;

public interface AnalyticsEventFilter {

    boolean isEventEnabled(AnalyticsEvent event, String name);
}
