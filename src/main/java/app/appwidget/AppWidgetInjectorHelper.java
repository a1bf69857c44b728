/*
 * Stores the given preference service in the widget's field; calling it again replaces the earlier
 * service.
 */
package app.appwidget;

import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class AppWidgetInjectorHelper {

    public static void injectPrefService(AppWidget instance, PreferenceServiceImpl prefService) {
        instance.prefService = prefService;
    }
}
