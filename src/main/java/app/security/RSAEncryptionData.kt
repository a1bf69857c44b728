/*
 * Wraps RSA output bytes; equals and hashCode compare array contents, so two instances holding
 * equal bytes are equal.
 */
package app.security

data class RSAEncryptionData(val data: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RSAEncryptionData

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int = data.contentHashCode()
}
