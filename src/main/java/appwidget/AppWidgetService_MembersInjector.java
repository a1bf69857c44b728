/*
 * Hands a widget service its data provider by writing it straight into the service's field.
 */
package appwidget;

import jalvero.tordeno.app.widget.AppWidgetService;

public abstract class AppWidgetService_MembersInjector {

    public static void injectAppWidgetDataProvider(AppWidgetService instance, AppWidgetDataProvider appWidgetDataProvider) {
        instance.appWidgetDataProvider = appWidgetDataProvider;
    }
}
