/*
 * Marker for string-typed elements, adding nothing beyond getType().
 */
package metadata;

public interface StringType extends TypedElement {
}
