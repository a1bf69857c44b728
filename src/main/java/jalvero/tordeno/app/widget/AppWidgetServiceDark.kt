/*
 * Supplies the list factory for dark-themed widgets and differs from AppWidgetService only in
 * passing false to AppWidgetRemoteViewsFactory after injecting the data provider.
 */
package jalvero.tordeno.app.widget

import android.content.Intent
import android.widget.RemoteViewsService
import appwidget.AppWidgetDataProvider
import appwidget.AppWidgetRemoteViewsFactory
import javax.inject.Inject
import injection.Injector

internal class AppWidgetServiceDark : RemoteViewsService() {

    @Inject
    lateinit var appWidgetDataProvider: AppWidgetDataProvider
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory? {
        Injector.injectService(this)
        return AppWidgetRemoteViewsFactory(
            applicationContext, appWidgetDataProvider, false
        )
    }
}
