/*
 * Declares an immutable list type whose builder method returns a mutable ImmutableListBuilder,
 * which build turns back into an ImmutableList. withAll takes a Collection and also yields an
 * ImmutableList, and ImmutableListSlices.sublistOf only forwards to ImmutableSequence.Slices.
 */
package collect.immutable;

import java.util.Collection;
import java.util.List;

import markers.MutableCollection;
import markers.ReadOnlyList;

public interface ImmutableList extends ImmutableSequence, ImmutableCollection {
    ImmutableListBuilder builder();

    ImmutableList withAll(Collection c);

    public interface ImmutableListBuilder extends List, Collection, MutableCollection, ReadOnlyList {
        public ImmutableList build();
    }

    abstract class ImmutableListSlices {
        public static ImmutableSequence sublistOf(ImmutableList s, int startIndex, int endIndex) {
            return ImmutableSequence.Slices.sublistOf(s, startIndex, endIndex);
        }
    }
}
