/*
 * Marker for number-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface NumberType extends TypedElement {
}
