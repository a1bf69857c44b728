/*
 * An Exception subclass with no message or cause; only its type distinguishes it.
 */
package jalvero.tordeno.card.repository

class PostFromNetworkUnavailableException : Exception()
