package rx.bridge

/**
 * Data class, so equals and hashCode compare the wrapped value, which may be null.
 */
data class Optional(val value: Any?)
