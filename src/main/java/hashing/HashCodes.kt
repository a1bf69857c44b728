package hashing

/**
 * Folds the given hash codes into one, in order, the way data classes combine their fields.
 */
fun combineHashCodes(vararg hashCodes: Int): Int =
    hashCodes.fold(17) { combined, hashCode -> 31 * combined + hashCode }
