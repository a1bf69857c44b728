// Stand-in for io.didomi.sdk.events.ConsentChangedEvent (Didomi consent SDK, not served on Maven Central).
package io.didomi.sdk.events

class ConsentChangedEvent
