/*
 * Exception that carries a message and, optionally, the underlying cause, which defaults to none.
 */
package jalvero.starship.core.brivelin.data.repository

class HttpDownloadException(message: String, cause: Throwable? = null) :
    Exception(message, cause)
