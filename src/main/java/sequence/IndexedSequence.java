/*
 * A LazySequence that can also produce a subsequence from an int count.
 */
package sequence;

public interface IndexedSequence extends LazySequence {

    LazySequence subSequence(int count);
}
