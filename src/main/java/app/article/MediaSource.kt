/*
 * Closed family of article visuals. Each subclass overrides url, passes it up as sourceUrl, and
 * may set a gradient style.
 */
package app.article

sealed class MediaSource(private val sourceUrl: String, open val gradientType: GradientStyle?) {

    abstract val url: String
}
