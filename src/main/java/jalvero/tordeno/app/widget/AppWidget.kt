/*
 * Drives a home-screen list widget: it builds each widget's RemoteViews in a white or dark
 * variant, binds the list to a RemoteViewsService and routes list clicks back to itself as
 * broadcasts. onReceive lazily gets the AppWidgetManager and injects prefService, handles two
 * custom actions and passes every other action to the framework, which calls onUpdate. A click
 * first rebroadcasts an update for all of this provider's widgets and then opens the clicked
 * item's URL. The theme for each widget id comes from prefService.
 */
package jalvero.tordeno.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.net.toUri
import app.android.IntentFactory
import appwidget.R
import logging.Logger
import javax.inject.Inject
import jalvero.tordeno.base.service.PreferenceServiceImpl
import injection.Injector

/**
 * Implementation of App Widget functionality.
 */
internal class AppWidget : AppWidgetProvider() {

    @Inject
    lateinit var prefService: PreferenceServiceImpl

    private lateinit var appWidgetManager: AppWidgetManager
    private fun initAppWidgetManager(context: Context) {
        appWidgetManager = AppWidgetManager.getInstance(context)
    }

    /**
     * Asks every widget of this provider to reload its list, which makes the bound
     * RemoteViewsFactory refresh its data.
     */
    private fun notifyWidgetsDataChanged(context: Context) {
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
        appWidgetIds.forEach {
            appWidgetManager.notifyAppWidgetViewDataChanged(it, R.id.widget_list)
        }
    }

    private fun handleOpenStory(context: Context, intent: Intent) {
        // This self-addressed update broadcast goes through super.onReceive to onUpdate and
        // rebuilds every widget of this provider.
        context.sendBroadcast(Intent(context, AppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidget::class.java))
            )
        })
        Logger.info("open Url: ${intent.getStringExtra("actionOpenStory")}")
        // Does nothing if the extra is missing; otherwise the URL becomes an activity intent
        // marked as coming from the widget, with FLAG_ACTIVITY_NEW_TASK because startActivity is
        // called from a receiver context.
        intent.getStringExtra("actionOpenStory")
            ?.toUri()
            ?.let { uri -> IntentFactory.create(uri) }
            ?.putExtra("DEEPLINK_SOURCE_WIDGET", true)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.let(context::startActivity)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The manager and the injection must be ready before any branch below, including onUpdate
        // reached via super.onReceive, which reads prefService.
        if (!::appWidgetManager.isInitialized) {
            initAppWidgetManager(context)
            Injector.injectReceiver(this, context)
        }
        when (intent.action) {
            "actionOpenStory" -> handleOpenStory(context, intent)
            "updateList" -> {
                notifyWidgetsDataChanged(context)
            }

            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(
                context,
                appWidgetManager,
                appWidgetId,
                prefService.isWidgetWhite(appWidgetId)
            )
        }
    }

    companion object {

        fun updateWidget(
            context: Context, appWidgetManager: AppWidgetManager,
            appWidgetId: Int, isWhite: Boolean
        ) {

            // The white and dark services differ only in the boolean they pass to the shared
            // factory.
            val serviceClass =
                if (isWhite) AppWidgetService::class.java else AppWidgetServiceDark::class.java
            val svrIntent = Intent(context, serviceClass)

            val clickIntent = Intent(context, AppWidget::class.java).apply {
                action = "actionOpenStory"
            }
            // Request code 0 is shared by every widget; list items add their own extras through
            // fill-in intents, which a PendingIntent template can only merge when it is mutable on
            // Android 12 and later.
            val clickPendingIntent: PendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                clickIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE
                else 0
            )

            // Construct the RemoteViews object
            val appWidgetLayoutId =
                if (isWhite) R.layout.app_widget_white else R.layout.app_widget_dark

            RemoteViews(context.packageName, appWidgetLayoutId).apply {
                setImageViewResource(R.id.widget_image, R.drawable.widget_placeholder)
                setRemoteAdapter(R.id.widget_list, svrIntent)
                // empty_view is shown while the adapter reports no items.
                setEmptyView(R.id.widget_list, R.id.empty_view)
                setPendingIntentTemplate(R.id.widget_list, clickPendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, this)
            }
            // Instruct the widget manager to refresh the widget's list data
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list)
        }
    }
}
