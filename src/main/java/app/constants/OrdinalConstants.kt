package app.constants

/**
 * The ordinal constants that IntConstants' companion hands out, first to thirteenth.
 */
internal object OrdinalConstants {
    val first = IntConstants(1)
    val second = IntConstants(2)
    val third = IntConstants(3)
    val fourth = IntConstants(4)
    val fifth = IntConstants(5)
    val sixth = IntConstants(6)
    val seventh = IntConstants(7)
    val eighth = IntConstants(8)
    val ninth = IntConstants(9)
    val tenth = IntConstants(10)
    val eleventh = IntConstants(11)
    val twelfth = IntConstants(12)
    val thirteenth = IntConstants(13)
}
