/*
 * Marker interface adding nothing beyond ByteReader's single read method.
 */
package app.memory;

public interface ByteAccessor extends ByteReader {
}
