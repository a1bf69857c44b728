/*
 * Abstract base implementing raw Iterable and pt.a_2 without adding members.
 */
package iterable;

public abstract class IterableBase implements Iterable, pt.a_2 {
}
