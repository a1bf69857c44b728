/*
 * Holds an AES result as IV, tag and ciphertext. Equality and hash go by array contents rather
 * than array identity, so copies with the same bytes are equal.
 */
package app.security

data class AESEncryptionData(
	val iv: ByteArray,
	val tag: ByteArray,
	val ciphertext: ByteArray,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as AESEncryptionData

		if (!iv.contentEquals(other.iv)) return false
		if (!tag.contentEquals(other.tag)) return false
		if (!ciphertext.contentEquals(other.ciphertext)) return false

		return true
	}

	override fun hashCode(): Int {
		var result = iv.contentHashCode()
		result = 31 * result + tag.contentHashCode()
		result = 31 * result + ciphertext.contentHashCode()
		return result
	}
}
