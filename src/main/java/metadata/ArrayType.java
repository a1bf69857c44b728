/*
 * Marker for array-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface ArrayType extends TypedElement {
}
