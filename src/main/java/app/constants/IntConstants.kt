package app.constants

/**
 * At runtime the Int is passed unwrapped wherever this type is used non-nullably.
 */
@JvmInline
value class IntConstants(val value: Int) {

    companion object {
        /**
         * Each getter re-reads EmbeddedAssembler on every access; nothing is cached here.
         */
        val first: IntConstants get() = EmbeddedAssembler.first
        val second: IntConstants get() = EmbeddedAssembler.second
        val third: IntConstants get() = EmbeddedAssembler.third
        val fourth: IntConstants get() = EmbeddedAssembler.fourth
        val fifth: IntConstants get() = EmbeddedAssembler.fifth
        val sixth: IntConstants get() = EmbeddedAssembler.sixth
        val seventh: IntConstants get() = EmbeddedAssembler.seventh
        val eighth: IntConstants get() = EmbeddedAssembler.eighth
        val ninth: IntConstants get() = EmbeddedAssembler.ninth
        val tenth: IntConstants get() = EmbeddedAssembler.tenth
        val eleventh: IntConstants get() = EmbeddedAssembler.eleventh
        val twelfth: IntConstants get() = EmbeddedAssembler.twelfth
        val thirteenth: IntConstants get() = EmbeddedAssembler.thirteenth
    }
}
