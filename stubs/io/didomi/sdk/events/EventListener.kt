// Stand-in for io.didomi.sdk.events.EventListener (Didomi consent SDK, not served on Maven Central).
package io.didomi.sdk.events

interface EventListener {
    fun consentChanged(event: ConsentChangedEvent) {}
}
