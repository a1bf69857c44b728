/*
 * Media source whose gradient style defaults to GradientStyle.NONE, though null can still be
 * passed explicitly.
 */
package app.article

class StyledMediaSource internal constructor (override val url: String,
                                              gradientType: GradientStyle? = GradientStyle.NONE) : MediaSource(url, gradientType)
