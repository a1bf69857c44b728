/*
 * Abstract base activity that logs the lifecycle callbacks it overrides, tagging each with a name
 * from ObjectNames and the instance itself so separate instances can be told apart. On creation it
 * sets the task description (label, icon bitmap and color), and on each start it passes itself to
 * EspressoDetector. Subclasses can call copyIntentExtras to carry a view request and its extras
 * from one intent into another.
 */
package app.analytics2

import android.app.ActivityManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import util.ObjectNames
import ui.systembars.EspressoDetector

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Initialized before the init block below, because Kotlin runs property initializers and init
     * blocks in the order they appear; if the init block came first, its log would print null for
     * the name.
     */
    private val activityName = ObjectNames.nameOf(this)

    /**
     * Copies the action and data only when the action is ACTION_VIEW, so other actions are not
     * carried over; the extras are copied whenever they exist, whatever the action, and a null
     * bundle is skipped.
     */
    protected fun copyIntentExtras(previousActivityIntent: Intent, intent: Intent) {
        val action = previousActivityIntent.action
        if (Intent.ACTION_VIEW == action) {
            intent.action = action
            intent.data = previousActivityIntent.data
        }

        val extras = previousActivityIntent.extras
        if (extras != null) {
            intent.putExtras(extras)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.debug("activity onConfigurationChanged $activityName $this")
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("activity onCreate $activityName savedInstanceState:$savedInstanceState $this")
        super.onCreate(savedInstanceState)

        // Resources are read after super.onCreate, once the activity is set up.
        val taskDescriptionColor = resources.getColor(ColorIds.taskDescriptionColor)
        // The suppression covers the TaskDescription constructor that takes a label, a bitmap and
        // a color, which is deprecated.
        @Suppress("DEPRECATION")
        setTaskDescription(
            ActivityManager.TaskDescription(
                "Northwind News",
                BitmapFactory.decodeResource(
                    resources,
                    BundledDrawables.taskDescriptionIcon
                ),
                taskDescriptionColor
            )
        )
    }

    override fun onDestroy() {
        Logger.debug("activity onDestroy $activityName $this")
        super.onDestroy()
    }

    override fun onPause() {
        Logger.debug("activity onPause $activityName $this")
        super.onPause()
    }

    override fun onRestart() {
        Logger.debug("activity onRestart $activityName $this")
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Logger.debug("activity onRestoreInstanceState $activityName $this")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        Logger.debug("activity onResume $activityName $this")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debug("activity onSaveInstanceState $activityName $this")
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        Logger.debug("activity onStart $activityName $this")
        super.onStart()
        // Called after super.onStart, so the activity has already started when it is passed on.
        EspressoDetector.onActivity(this)
    }

    override fun onStop() {
        Logger.debug("activity onStop $activityName $this")
        super.onStop()
    }

    init {
        Logger.debug("activity instantiate $activityName $this")
    }
}
