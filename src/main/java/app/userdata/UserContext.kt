package app.userdata

/**
 * UserContext is a data class that holds user information.
 * It contains the reader id, reader id hash, device instance id, ppid and logged-in state.
 */
data class UserContext(
    val readerId: String, // Connected user id || if not connected, it will be empty.
    val readerIdHash: String,
    val deviceInstanceId: String, // unique id for device instance.
    // Lowercased hash of the device instance id.
    val ppid: String,
    val isLogged: String
)
