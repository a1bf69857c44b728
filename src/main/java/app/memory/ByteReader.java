/*
 * Reads one byte at an offset, qualified by a dx.o_2 argument.
 */
package app.memory;

import dx.o_2;

public interface ByteReader {

    byte read(o_2 type, int offset);
}
