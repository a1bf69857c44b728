/*
 * Converts a TypeInfo to a Java reflection Type and tests instances against a KClass.
 */
package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.jvm.javaType

fun TypeInfo.toJavaType(): Type = javaType?.javaType ?: type.java

fun Any.isInstanceOf(type: KClass<*>) = type.java.isInstance(this)
