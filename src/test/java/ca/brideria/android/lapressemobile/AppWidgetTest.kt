package ca.brideria.android.lapressemobile

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity
import jalvero.tordeno.app.widget.AppWidget
import jalvero.tordeno.app.widget.AppWidgetConfigActivity
import jalvero.tordeno.app.widget.AppWidgetService
import jalvero.tordeno.card.CardContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The home-screen widget: placed and set up as a launcher does, it lists the main feed the app loaded
 * from the news API stand-in, and a tap on a story opens it in the app.
 */
class AppWidgetTest : AppStartTest() {

    @Test
    fun widgetListsTheFeedAndOpensTheTappedStory() {
        homeScreen()
        // The launcher binds a new widget id to the provider and opens its set-up screen; the user saves.
        val manager = AppWidgetManager.getInstance(app)
        shadowOf(manager).bindAppWidgetId(WIDGET_ID, ComponentName(app, AppWidget::class.java))
        val configure = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID)
        val setUp = Robolectric.buildActivity(AppWidgetConfigActivity::class.java, configure).setup().get()
        setUp.findViewById<View>(R.id.save_button).performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(setUp).resultCode)
        assertNotNull(shadowOf(manager).getViewFor(WIDGET_ID).findViewById<View>(R.id.widget_list))

        // The host binds the list's service and asks its factory for the rows.
        val service = Robolectric.buildService(AppWidgetService::class.java).create().get()
        val factory = service.onGetViewFactory(Intent(app, AppWidgetService::class.java))!!
        factory.onCreate()
        idleUntil { factory.onDataSetChanged(); factory.count > 0 }
        val rows = (0 until factory.count).map { position ->
            // The host marks each row as a collection child before applying it, as its adapter does.
            factory.getViewAt(position)!!.also { ReflectionHelpers.callInstanceMethod<Any>(it, "addFlags",
                ReflectionHelpers.ClassParameter.from(Int::class.java, FLAG_WIDGET_IS_COLLECTION_CHILD)) }
                .apply(app, FrameLayout(app))
        }
        val budget = rows.single { it.findViewById<TextView>(R.id.title).text.toString() == "Le budget municipal adopté" }

        // A tap on the row sends the list's template with the row's fill-in: the provider opens the story's link.
        val fillIn = ReflectionHelpers.getField<Intent>(budget.getTag(FILL_IN_TAG), "mFillIntent")
        val template = PendingIntent.getBroadcast(app, 0, Intent(app, AppWidget::class.java).setAction("actionOpenStory"),
            PendingIntent.FLAG_MUTABLE)
        template.send(app, 0, fillIn)
        val link = idleUntil { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("/posts/1001", link.data?.path)

        // The system hands the link to the app's link handler (the stand-in's links are on 127.0.0.1,
        // where a device's app link names the web host), which reopens the home screen on the story.
        val home = follow(Intent(link).setClass(app, DeepLinkActivity::class.java))
            .let { idleUntil { shadowOf(it).nextStartedActivity }!! }
            .let(::follow) as HomeActivity
        assertNotNull(find<CardContainerFragment>(home.supportFragmentManager))
    }

    private companion object {
        const val WIDGET_ID = 7
        /** RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD (hidden). */
        const val FLAG_WIDGET_IS_COLLECTION_CHILD = 2
        val FILL_IN_TAG: Int = ReflectionHelpers.getStaticField(Class.forName("com.android.internal.R\$id"), "fillInIntent")
    }
}
