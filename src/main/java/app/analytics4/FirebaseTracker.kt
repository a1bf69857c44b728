/*
 * Sends tracked BaseEvents to Firebase Analytics. track applies the optional edit function, skips
 * CanceledEvent results, copies the parameters into a Bundle of strings, writes a debug
 * description, and then logs the event through the FirebaseAnalytics instance obtained from the
 * constructor's Context.
 */
package app.analytics4

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import context.event.BaseEvent
import context.event.CanceledEvent
import context.event.ContextEvent
import logging.Logger

class FirebaseTracker(context: Context) : AnalyticsEvent {
    private var editFunction: ((BaseEvent) -> BaseEvent?)? = null
    override val providerName: String = "firebase"
    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * Blank names are dropped here, after the debug log in track, so such an event still shows in
     * the log but is never sent.
     */
    private fun logEvent(event: FirebaseEvent) {
        if (event.name.isBlank())
            return

        analytics.logEvent(
            event.name,
            event.parameters,
        )
    }

    /**
     * ContextEvent parameters come from mergeAllContextParameters and others from parameters; each
     * value is stored with putString, and a null value stays null in the Bundle.
     */
    private fun toFirebaseEvent(event: BaseEvent): FirebaseEvent {
        val bundle = Bundle()
        when (event) {
            is ContextEvent -> {
                event.mergeAllContextParameters()
            }

            else -> event.parameters
        }
            .forEach { (key, value) ->
                bundle.putString(key, value?.toString())
            }

        return FirebaseEvent(
            name = event.name,
            parameters = bundle,
        )
    }

    override fun track(event: BaseEvent) {
        // The edit function may replace the event; a null result keeps the original one.
        (editFunction?.invoke(event) ?: event)
            .let { edited ->
                if (edited !is CanceledEvent) {
                    edited.let(::toFirebaseEvent).apply {
                        Logger.d("Publishing Firebase event:\n${describe()}")
                    }.let(::logEvent)
                }
            }
    }

    private data class FirebaseEvent(
        val name: String,
        val parameters: Bundle,
    ) {
        fun describe(): String =
            StringBuilder().run {
                appendLine("  Event: $name")
                appendLine("  Parameters:")
                parameters.keySet().forEach { key ->
                    val displayValue = when (val value = parameters.getString(key)) {
                        null -> "null"

                        else ->
                            if (value.length > 50) {
                                "${value.take(47)}..."
                            } else {
                                value
                            }
                    }
                    appendLine("    $key = $displayValue")
                }
                toString()
            }
    }
}
