/*
 * Turns a Base64 X.509 public-key string into an RSA PublicKey and encrypts bytes with it under
 * PKCS#1 v1.5 padding. Either step logs any exception and returns null.
 */
package app.crypto

import android.util.Base64
import app.security.RSAEncryptionData as RsaEncryptionData
import timber.log.Timber
import java.security.Key
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaCipher : KeyCipher {

    /**
     * Replace spaces with line breaks
     */
    private fun stripWhitespace(s: String): String {
        return s.replace(" ", "\n")
    }

    /**
     * Parse public key
     */
    override fun generateKey(s: String?): Key? {
        // Null or empty input returns null without logging anything.
        if (s.isNullOrEmpty()) {
            return null
        }
        return try {
            X509EncodedKeySpec(Base64.decode(stripWhitespace(s), Base64.DEFAULT))
                .run {
                    KeyFactory.getInstance("RSA").generatePublic(this)
                }
        } catch (e: Exception) {
            Timber.e(e, "generateRSAPublicKey")
            null
        }
    }

    /**
     * Encrypt
     */
    fun encrypt(key: Key?, data: ByteArray?): RsaEncryptionData? {
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
                init(Cipher.ENCRYPT_MODE, key)
            }
            // With PKCS#1 v1.5 the output is as long as the modulus. A 2048-bit key gives 256
            // bytes and accepts at most 245 input bytes; longer input throws, so the method
            // returns null.
            val doFinal = cipher.doFinal(data)
            RsaEncryptionData(doFinal)
        } catch (e: Exception) {
            Timber.e(e, "encrypt")
            null
        }
    }

    companion object
}
