/*
 * Marker for object-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface ObjectType extends TypedElement {
}
