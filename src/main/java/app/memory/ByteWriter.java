/*
 * Write operations taking one, two, three or four bytes, each with an offset and a dx.o_2
 * argument.
 */
package app.memory;

import dx.o_2;

public interface ByteWriter {

    void write(o_2 type, int offset, byte byte1);

    void writeThree(o_2 type, int offset, byte byte1, byte byte2, byte byte3);

    void writeFour(o_2 type, int offset, byte byte1, byte byte2, byte byte3, byte byte4);

    void writeTwo(o_2 type, int offset, byte byte1, byte byte2);
}
