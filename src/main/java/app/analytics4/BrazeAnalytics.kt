/*
 * Turns tracked BaseEvents into CustomerEngagementEvents for the engagement analytics service.
 * track applies the optional edit function, drops CanceledEvent results, stringifies and renames
 * the event, logs it, publishes it, and then calls the optional completion callback. Both
 * callbacks live in mutable fields that are read on each track call.
 */
package app.analytics4

import context.event.BaseEvent
import context.event.CanceledEvent
import context.event.ContextEvent
import logging.Logger

/**
 * Forwards analytics events to the customer engagement analytics service for the Braze provider.
 */
open class BrazeAnalytics(private val customerEngagementAnalyticsService: EngagementAnalyticsService) :
    AnalyticsEvent {
    private var editFunction: ((BaseEvent) -> BaseEvent?)? = null
    private var completionFunction: ((CustomerEngagementEvent) -> Unit)? = null
    override val providerName = "braze"

    /**
     * Only button_type decides the name. For example, button_type "bookmark_added" yields
     * "event_tordeno_bookmark_added" with unchanged parameters, while unlisted or missing values
     * keep the incoming name.
     */
    private fun mapEventName(event: CustomerEngagementEvent): CustomerEngagementEvent =
        event.run {
            val name = when (parameters["button_type"]) {
                "share" -> "event_tordeno_share"
                "favorite_section_added" -> "event_tordeno_favorite_section_added"
                "favorite_section_removed" -> "event_tordeno_favorite_section_removed"
                "bookmark_added" -> "event_tordeno_bookmark_added"
                "bookmark_removed" -> "event_tordeno_bookmark_removed"
                else -> this.name
            }
            CustomerEngagementEvent(
                name = name,
                parameters = parameters,
            )
        }

    /**
     * Returns the event through also so the chain in track continues on to the completion
     * callback.
     */
    private fun publish(event: CustomerEngagementEvent) =
        event.also {
            customerEngagementAnalyticsService.publish(event)
        }

    /**
     * ContextEvent parameters come from mergeAllContextParameters, and every value is stringified,
     * so a null becomes the text "null".
     */
    private fun toCustomerEvent(event: BaseEvent) = CustomerEngagementEvent(
        name = event.name,
        parameters = when (event) {
            is ContextEvent -> {
                event.mergeAllContextParameters()
            }

            else -> event.parameters
        }.mapValues { it.value.toString() },
    )

    override fun track(event: BaseEvent) {
        // The edit function may replace the event; a null result keeps the original one.
        (editFunction?.invoke(event) ?: event)
            .let { edited ->
                if (edited !is CanceledEvent) {
                    // Renaming follows string conversion, and the completion callback receives the
                    // renamed, published event; canceled events reach neither the service nor the
                    // callback.
                    edited
                        .let(::toCustomerEvent)
                        .let(::mapEventName)
                        .apply {
                            Logger.d("Publishing customer engagement event:\n${describe()}")
                        }
                        .let(::publish)
                        .run { completionFunction?.invoke(this) }
                }
            }
    }

    open fun setEditFunction(editFun: (BaseEvent) -> BaseEvent?) {
        editFunction = editFun
    }

    fun setCompletionFunction(completionFun: (CustomerEngagementEvent) -> Unit) {
        completionFunction = completionFun
    }

    companion object
}
