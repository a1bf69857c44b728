/*
 * Exposes one shared reader and one shared writer that forward byte access at an index straight to
 * the matching getByte or set*Bytes call on the o_2 argument. The writer has one-, two-, three-
 * and four-byte variants, each mapped to its own call.
 */
package app.memory

import dx.o_2

object SegmentAccessors {
    val byteReader: ByteReader = ByteReader { segment, index -> segment.getByte(index) }
    val byteWriter: ByteWriter = object : ByteWriter {
        override fun write(segment: o_2, index: Int, value: Byte) {
            segment.setByte(index, value)
        }

        override fun writeThree(segment: o_2, index: Int, value1: Byte, value2: Byte, value3: Byte) {
            segment.setThreeBytes(index, value1, value2, value3)
        }

        override fun writeFour(segment: o_2, index: Int, value1: Byte, value2: Byte, value3: Byte, value4: Byte) {
            segment.setFourBytes(index, value1, value2, value3, value4)
        }

        override fun writeTwo(segment: o_2, index: Int, value1: Byte, value2: Byte) {
            segment.setTwoBytes(index, value1, value2)
        }
    }
    /**
     * Reads through byteReader rather than calling the segment directly, so both follow the same
     * path.
     */
    private val byteReaderDelegate: ByteReaderDelegate = ByteReaderDelegate { segment, index -> byteReader.read(segment, index) }
}
