/*
 * Marker for enum-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface EnumType extends TypedElement {
}
