/*
 * Marker type joining the standard Collection with the ReadOnlyCollection marker, adding no
 * methods.
 */
package collect.immutable;

import java.util.Collection;

import markers.ReadOnlyCollection;

public interface ImmutableCollection extends Collection, ReadOnlyCollection {}
