/*
 * Writes the preference service into the widget configuration activity's field, overwriting what
 * it held; a null argument is stored unchanged.
 */
package app.appwidget;

import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.base.service.PreferenceServiceImpl;

public abstract class AppWidgetConfigInjectorHelper {

    public static void injectPrefService(AppWidgetConfigActivity instance, PreferenceServiceImpl prefService) {
        instance.prefService = prefService;
    }
}
