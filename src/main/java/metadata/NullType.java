/*
 * Marker for null-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface NullType extends TypedElement {
}
