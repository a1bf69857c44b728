package auth.headers

/** The headers that authenticate a request to the games API: the device, and the reader's token when logged in. */
interface AuthHeadersSource {
    suspend fun getRequestHeaders(): Map<String, String?>
}
