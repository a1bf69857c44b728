/*
 * Immutable set type with a mutable builder: builder returns an ImmutableSortedSetBuilder whose
 * build yields an ImmutableSortedSet, and withAll takes a Collection and returns one too.
 */
package collect.immutable;

import java.util.Collection;
import java.util.Set;

import markers.MutableCollection;
import markers.ReadOnlySet;

public interface ImmutableSortedSet extends ImmutableSet, ImmutableCollection {
    ImmutableSortedSetBuilder builder();

    ImmutableSortedSet withAll(Collection c);

    public interface ImmutableSortedSetBuilder extends Set, Collection, MutableCollection, ReadOnlySet {
        public ImmutableSortedSet build();
    }
}
