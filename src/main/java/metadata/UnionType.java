/*
 * Marker for union-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface UnionType extends TypedElement {
}
