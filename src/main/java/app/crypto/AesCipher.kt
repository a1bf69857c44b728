/*
 * Produces random 256-bit AES keys and encrypts byte arrays with AES-GCM, using a fresh random IV
 * for each call. encrypt packs the IV, the authentication tag and the ciphertext into one
 * AesEncryptionData. Any RuntimeException is logged and turned into a null result.
 */
package app.crypto

import app.security.AESEncryptionData as AesEncryptionData
import timber.log.Timber
import java.security.Key
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

class AesCipher : KeyCipher {

    /**
     * Generate [IvParameterSpec]
     */
    private fun generateIv(): IvParameterSpec? {
        return try {
            val random = SecureRandom()
            // Sixteen bytes from SecureRandom, in a new array on each call.
            val iv = ByteArray(16)
            random.nextBytes(iv)
            IvParameterSpec(iv)
        } catch (e: RuntimeException) {
            Timber.e(e, "generateIvParameterSpec")
            null
        }
    }

    /**
     * Generate [Key]
     */
    override fun generateKey(s: String?): Key? {
        // The string argument is not read; each call returns a newly generated key.
        return try {
            KeyGenerator.getInstance("AES").apply {
                init(256)
            }.generateKey()
        } catch (e: RuntimeException) {
            Timber.e(e, "generateAESKey")
            null
        }
    }

    /**
     * Encrypt
     */
    fun encrypt(key: Key?, data: ByteArray?): AesEncryptionData? {
        return try {
            val iv = generateIv()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, key, iv)
            }
            // Read back from the initialised cipher, so the stored IV is the one the cipher
            // actually used.
            val ivBytes = cipher.iv.copyOf()

            val doFinal = cipher.doFinal(data)

            // the last 16 bytes hold the authentication tag
            val index = doFinal.size - 16
            // For 10 input bytes doFinal returns 26: bytes 0 to 9 become the ciphertext and bytes
            // 10 to 25 the tag. The constructor takes the IV, the tag and the ciphertext in that
            // order.
            AesEncryptionData(
                ivBytes,
                doFinal.copyOfRange(index, doFinal.size),
                doFinal.copyOfRange(0, index),
            )
        } catch (e: RuntimeException) {
            Timber.e(e, "encrypt")
            null
        }
    }

    companion object
}
