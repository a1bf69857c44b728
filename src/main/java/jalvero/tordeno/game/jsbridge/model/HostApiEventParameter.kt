/*
 * Host lifecycle and screen events, each a singleton object tagged with a fixed type string.
 */
package jalvero.tordeno.game.jsbridge.model

/**
 * type holds the event's string name. Because the class is sealed, subclasses such as
 * HostApiCallbackParameter must stay in this package and module.
 */
sealed class HostApiEventParameter(val type: String) {
    object AppEnterForeground : HostApiEventParameter("appEnterForeground")
    object AppEnterBackground : HostApiEventParameter("appEnterBackground")
    object ScreenActive : HostApiEventParameter("screenActive")
    object ScreenInactive : HostApiEventParameter("screenInactive")
    object ScreenAppeared : HostApiEventParameter("screenAppeared")
    object ScreenDisappeared : HostApiEventParameter("screenDisappeared")
}
