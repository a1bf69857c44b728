/*
 * Builds request headers from a fresh user context on each call. The device id is always set, and
 * a Bearer Authorization header is added only when the user is logged in and a stored token loads.
 */
package auth.headers

import app.support.LoginCore
import app.userdata.UserContext
import app.userdata.UserContextFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthHeadersProvider(
    private val userContextFactory: UserContextFactory
) : AuthHeadersSource {

    override suspend fun getRequestHeaders(): Map<String, String?> {
        val userContext: UserContext = userContextFactory.createUserContext()
        // The logged-in flag is held as text
        val authToken: String? = if (userContext.isLogged.toBoolean()) {
            // Loading the stored user runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                LoginCore.injectionLibrary.loadUser()?.token
            }
        } else {
            null
        }

        val headers = mutableMapOf<String, String?>()
        headers["x-device-id"] = userContext.deviceInstanceId
        // A missing user or token leaves Authorization out instead of sending "Bearer null".
        if (authToken != null) headers["Authorization"] = "Bearer $authToken"
        return headers
    }
}
