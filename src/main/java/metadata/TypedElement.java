/*
 * Base for typed metadata elements, each of which exposes its type as a ClassWrapper.
 */
package metadata;

public interface TypedElement {
    ClassWrapper getType();
}
