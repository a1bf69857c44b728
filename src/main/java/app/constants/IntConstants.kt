/*
 * Wraps an Int in an inline value class whose companion exposes thirteen ordinal constants, first
 * through thirteenth, each forwarding to the property of the same name on OrdinalConstants.
 */
package app.constants

/**
 * With JvmInline the wrapper is held as a bare Int at runtime wherever it is used as its own
 * non-null type.
 */
@JvmInline
value class IntConstants(val value: Int) {

    companion object {
        /**
         * Each getter re-reads OrdinalConstants on every access; nothing is cached here.
         */
        val first: IntConstants get() = OrdinalConstants.first
        val second: IntConstants get() = OrdinalConstants.second
        val third: IntConstants get() = OrdinalConstants.third
        val fourth: IntConstants get() = OrdinalConstants.fourth
        val fifth: IntConstants get() = OrdinalConstants.fifth
        val sixth: IntConstants get() = OrdinalConstants.sixth
        val seventh: IntConstants get() = OrdinalConstants.seventh
        val eighth: IntConstants get() = OrdinalConstants.eighth
        val ninth: IntConstants get() = OrdinalConstants.ninth
        val tenth: IntConstants get() = OrdinalConstants.tenth
        val eleventh: IntConstants get() = OrdinalConstants.eleventh
        val twelfth: IntConstants get() = OrdinalConstants.twelfth
        val thirteenth: IntConstants get() = OrdinalConstants.thirteenth
    }
}
