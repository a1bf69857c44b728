/*
 * Media source for a bare URL, whose gradient style is always null.
 */
package app.article

class PlainMediaSource internal constructor(override val url: String) : MediaSource(url, null)
