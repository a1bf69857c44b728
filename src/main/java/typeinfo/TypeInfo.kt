/*
 * Pairs a KClass with an optional KType. Equality and hashing use the KType when present, falling
 * back to the class only when both sides lack one.
 */
package typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfo(val type: KClass<*>, val javaType: KType?) {
    override fun toString() = "TypeInfo(${javaType ?: type})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false

        // TypeInfo(List::class, null) and TypeInfo(List::class, typeOf<List<String>>()) are
        // unequal, since only one has a KType.
        if (javaType == null && other.javaType == null) return type == other.type
        return javaType == other.javaType
    }
    override fun hashCode(): Int = javaType?.hashCode() ?: type.hashCode()
}
