package auth.headers

/**
 * The headers that identify the reader and the device on an authenticated request.
 */
interface AuthHeadersSource {
    suspend fun getRequestHeaders(): Map<String, String?>
}
