/*
 * Exception subclass with no message or cause, so it carries meaning only through its type.
 */
package jalvero.tordeno.card.repository.network

class SharedStoryApiUnavailableException : Exception()
