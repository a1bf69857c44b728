/*
 * Marker for boolean-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface BooleanType extends TypedElement {
}
