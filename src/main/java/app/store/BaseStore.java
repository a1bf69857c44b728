/*
 * Member-free abstract base that presents a Kotlin read-only map as java.util.Map.
 */
package app.store;

import kotlin.collections.AbstractMap;

import java.util.Map;

public abstract class BaseStore
extends AbstractMap
implements Map,
kotlin.jvm.internal.markers.KMappedMarker {
}
