/*
 * Marker type for a read-only Set, adding no methods of its own.
 */
package collect.immutable;

import java.util.Set;

import markers.ReadOnlyCollection;

public interface ImmutableSet extends Set, ImmutableCollection, ReadOnlyCollection {}
