package runtime

/**
 * Holds a mutable Int. toString adds the hash code in hex to tell holders apart.
 */
public class IntRef(
    /**
     * The reference value.
     */
    public var value: Int = 0,
) {
    /**
     * Returns the string representation of the object.
     */
    override fun toString(): String = "IntRef(element = $value)@${hashCode().toString(16)}"
}
