package jalvero.tordeno.base

/**
 * Sealed, so a `when` over Loaded, Open and Closed needs no else branch.
 */
sealed interface StartUpAdEvent {

    /**
     * Also a GlobalEvent, so it can be handled as either type.
     */
    object Loaded : GlobalEvent, StartUpAdEvent

    object Open : GlobalEvent, StartUpAdEvent

    object Closed : GlobalEvent, StartUpAdEvent
}
