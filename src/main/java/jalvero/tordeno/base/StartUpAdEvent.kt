package jalvero.tordeno.base

/**
 * Sealed, so a `when` over Open and Closed needs no else branch.
 */
sealed interface StartUpAdEvent {

    /**
     * Also a GlobalEvent, so it can be handled as either type.
     */
    object Open : GlobalEvent, StartUpAdEvent

    object Closed : GlobalEvent, StartUpAdEvent
}
