package ca.brideria.android.lapressemobile

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jalvero.tordeno.app.widget.AppWidget
import jalvero.tordeno.app.widget.AppWidgetConfigActivity
import jalvero.tordeno.app.widget.AppWidgetService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The home-screen widget: placed and set up, its list shows the stand-in's feed, and a tapped story asks to open its link. */
class AppWidgetTest : AppStartTest() {

    @Test
    fun widgetListsTheFeedAndOpensTheTappedStory() {
        homeScreen()
        // The launcher binds a widget id to the provider and shows the set-up screen; the reader keeps the white theme.
        val widgetId = 7
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, ComponentName(app, AppWidget::class.java))
        val setup = Robolectric.buildActivity(
            AppWidgetConfigActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
        ).setup().get()
        setup.findViewById<View>(R.id.save_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(setup).resultCode)

        // The host asks the widget's list service for its rows and draws each as a row of a collection.
        val service = Robolectric.buildService(AppWidgetService::class.java).create().get()
        val rows = service.onGetViewFactory(Intent(app, AppWidgetService::class.java))!!
        val count = idleUntil { rows.onDataSetChanged(); rows.count.takeIf { it > 0 } }!!
        val views = (0 until count).map { position ->
            val row = rows.getViewAt(position)!!
            ReflectionHelpers.callInstanceMethod<Any?>(row, "addFlags", ClassParameter.from(Int::class.javaPrimitiveType!!, 2))
            row.apply(app, FrameLayout(app))
        }
        val story = views.first { it.findViewById<TextView>(R.id.title)?.text?.toString() == "Le budget municipal adopté" }

        // A tap on the row sends the list's click template with the row's fill-in intent.
        val fillInTag = ReflectionHelpers.getStaticField<Int>(Class.forName("com.android.internal.R\$id"), "fillInIntent")
        val response = story.findViewById<View>(R.id.container).getTag(fillInTag)
        val fillIn = ReflectionHelpers.getField<Intent>(response, "mFillIntent")
        val template = Intent(app, AppWidget::class.java).setAction("actionOpenStory")
        PendingIntent.getBroadcast(app, 0, template, PendingIntent.FLAG_MUTABLE).send(app, 0, fillIn)
        val open = idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }!!
        assertEquals("/posts/1001", open.data?.path)
    }
}
