/*
 * Wraps a KClass so equality and hashing follow the class and printing shows its JVM name.
 */
package metadata

import kotlin.reflect.KClass

internal class ClassWrapper(private val klass: KClass<*>) {
    override fun equals(other: Any?) = other is ClassWrapper && this.klass == other.klass

    override fun hashCode() = klass.hashCode()

    override fun toString() = klass.java.name
}
