/*
 * Hands a dark widget service its data provider by writing it straight into the service's field.
 */
package appwidget;

import jalvero.tordeno.app.widget.AppWidgetServiceDark;

public abstract class AppWidgetServiceDark_MembersInjector {

    public static void injectAppWidgetDataProvider(AppWidgetServiceDark instance, AppWidgetDataProvider appWidgetDataProvider) {
        instance.appWidgetDataProvider = appWidgetDataProvider;
    }
}
