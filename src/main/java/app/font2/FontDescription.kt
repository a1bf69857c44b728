/*
 * Holds a resolved font request: an optional family, a numeric weight and an italic flag. Weight
 * wraps an Int on a 100 to 1000 scale with named constants, and bolden raises a weight by the
 * medium-to-bold gap.
 */
package app.font2

import androidx.core.math.MathUtils

/**
 * A null family means the style name matched no known family.
 */
data class FontDescription(val family: FontFamily?, val weight: Weight, val isInItalic: Boolean) {

    /**
     * Inline value class, so a Weight is an Int at runtime wherever the compiler can unbox it.
     */
    @JvmInline
    value class Weight(val value: Int) {

        // Steps up by the distance from medium to bold, kept within 0..1000.
        val bolden: Weight
            get() = Weight(MathUtils.clamp(value + weightSpan, 0, 1000))

        companion object {
            val thin: Weight = Weight(100)
            val extraLight: Weight = Weight(200)
            val light: Weight = Weight(300)
            val book: Weight = Weight(350)
            val regular: Weight = Weight(400)
            val medium: Weight = Weight(500)
            val semiBold: Weight = Weight(600)
            val bold: Weight = Weight(700)
            val extraBold: Weight = Weight(800)
            val black: Weight = Weight(900)
            val extraBlack: Weight = Weight(1000)

            // Works out to 200, so medium 500 boldens to 700, and black 900 gives 1100, clamped to
            // 1000.
            private val weightSpan = bold.value - medium.value
        }
    }
}
