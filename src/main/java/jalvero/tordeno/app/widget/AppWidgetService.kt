/*
 * Supplies the list factory for white-themed widgets: it injects the data provider just before
 * building an AppWidgetRemoteViewsFactory with true.
 */
package jalvero.tordeno.app.widget

import android.content.Intent
import android.widget.RemoteViewsService
import appwidget.AppWidgetDataProvider
import appwidget.AppWidgetRemoteViewsFactory
import javax.inject.Inject
import injection.Injector

internal class AppWidgetService : RemoteViewsService() {

    @Inject
    lateinit var appWidgetDataProvider: AppWidgetDataProvider

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory? {
        Injector.injectService(this)
        return AppWidgetRemoteViewsFactory(
            applicationContext, appWidgetDataProvider, true
        )
    }
}
