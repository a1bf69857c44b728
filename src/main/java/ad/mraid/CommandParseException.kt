/*
 * Wraps an ErrorType in a Throwable and keeps it in a private property.
 */
package ad.mraid

class CommandParseException(private var error: ErrorType) : Throwable()
