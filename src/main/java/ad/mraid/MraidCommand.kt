package ad.mraid

/**
 * The commands a creative sends through the mraid:// bridge, by the name it sends.
 */
enum class MraidCommand(val command: String) {
    LOADING_COMPLETE("loadingComplete"),
    OPEN("open"),
    RESIZE("resize"),
    OPEN_PANEL("openPanel"),
}

/**
 * The commands a creative sends through the brivelin:// bridge.
 */
enum class BrivelinCommand(val command: String) {
    DISPATCH_EVENT("dispatchEvent"),
}

/**
 * The states the host reports to the creative; sent lowercased.
 */
enum class MraidState {
    DEFAULT,
}

/**
 * Why a command from the creative could not be handled.
 */
enum class ErrorType {
    UNKNOW_EVENT,
}
