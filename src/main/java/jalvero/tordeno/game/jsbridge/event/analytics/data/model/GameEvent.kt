/*
 * Sealed root type for all game analytics events, each Java-serializable.
 */
package jalvero.tordeno.game.jsbridge.event.analytics.data.model

import java.io.Serializable

sealed interface GameEvent : Serializable
