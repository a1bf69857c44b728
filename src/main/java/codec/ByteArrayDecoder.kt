/*
 * Exposes one entry point that turns a byte array into ByteContent.
 */
package codec

import bytes.ByteContent

object ByteArrayDecoder {

    fun parse(array: ByteArray): ByteContent {
        return ByteContent.fromBytes(array)
    }
}
