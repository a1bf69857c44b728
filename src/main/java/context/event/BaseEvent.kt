/*
 * Events compare equal by name and parameters, and the hash code combines the same two values so
 * equal events hash alike.
 */
package context.event

open class BaseEvent(
    open val name: String,
    open val parameters: Map<String, Any?>
) {

    override fun equals(other: Any?): Boolean {
        if (other !is BaseEvent) {
            return false
        }

        return other.name == name && other.parameters == parameters
    }

    override fun hashCode(): Int {
        return name.hashCode() * 31 + parameters.hashCode()
    }
}
