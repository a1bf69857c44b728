/*
 * Holds a gradient's colours, stop locations, optional direction and type.
 */
package app.style

import jalvero.starship.core.network.dataobject.PositionDirection

data class GradientModel(
    val colors: List<Int>,
    val locations: List<Float>,
    val direction: PositionDirection?,
    val type: GradientType,
) {
    enum class GradientType {
        LINEAR,
        RADIAL,
        ;

        companion object {
            /**
             * Only "radial", in any casing, gives RADIAL. Every other string, including unknown
             * ones, falls back to LINEAR.
             */
            fun fromValue(value: String): GradientType =
                if (value.equals("radial", ignoreCase = true)) RADIAL else LINEAR
        }
    }
}
