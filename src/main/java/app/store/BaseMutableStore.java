/*
 * Member-free abstract base that presents a Kotlin mutable map subclass as a java.util.Map.
 */
package app.store;

import kotlin.collections.AbstractMutableMap;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public abstract class BaseMutableStore
extends AbstractMutableMap
implements Map,
KMutableMap {
}
