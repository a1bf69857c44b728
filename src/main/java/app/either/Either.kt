/*
 * Models a value that is either a Left or a Right, each wrapping any nullable value. Equality,
 * hashing and text depend only on the side and the wrapped value. valueOrNull reads the Right
 * side, and identity is a pass-through helper.
 */
package app.either

sealed class Either {
    data class Left(val value: Any?) : Either() {
        private val present = true

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The side is checked before the value, so Left(1) never equals Right(1).
            if (other !is Left) return false

            if (value != other.value) return false

            return true
        }

        public override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Either.Left($value)"
        }

        companion object {
            private val unitLeft = Left(Unit)
        }
    }
    data class Right(val value: Any?) : Either() {
        private val present = true

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Right) return false

            if (value != other.value) return false

            return true
        }

        public override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Either.Right($value)"
        }

        companion object {
            private val unitRight = Right(Unit)
        }
    }

    /**
     * A Left gives null, so a Right holding null looks the same here as any Left.
     */
    val valueOrNull: Any?
        get() = when (this) {
            is Either.Right -> value
            is Either.Left -> {
                null.also { value }
            }
        }

    companion object
}

/** Returns its argument; a predicate or mapper that keeps values as they are. */
fun <A> identity(a: A): A = a
