/*
 * Holds two mutable floats that BorderRenderer reuses for segment endpoints.
 */
package ui.border

internal data class DataHolder(var first: Float = 0f, var second: Float = 0f)
