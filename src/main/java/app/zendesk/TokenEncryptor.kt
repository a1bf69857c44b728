/*
 * Hybrid-encrypts a token: a fresh AES key encrypts the token bytes, the parsed RSA public key
 * encrypts that AES key, and the results are joined into one string.
 */
package app.zendesk

import android.util.Base64
import app.crypto.AesCipher
import app.crypto.RsaCipher

class TokenEncryptor(
    private val aesEncryptionGenerator: AesCipher,
    private val rsaEncryptionGenerator: RsaCipher,
) {
    fun encryptToken(
        token: String,
        publicKey: String,
    ): String {
        val secretKey = aesEncryptionGenerator.generateKey(null)
        val parsedPublicKey = rsaEncryptionGenerator.generateKey(publicKey)
        val rsaData = rsaEncryptionGenerator.encrypt(parsedPublicKey, secretKey?.encoded)
        val outputData = aesEncryptionGenerator.encrypt(secretKey, token.toByteArray())
        // The parts are, in order, the RSA-wrapped key, IV, ciphertext and tag; NO_WRAP keeps line
        // breaks out, so the three dots are the only separators.
        return "${Base64.encodeToString(rsaData?.data, Base64.NO_WRAP)}." +
            "${Base64.encodeToString(outputData?.iv, Base64.NO_WRAP)}." +
            "${Base64.encodeToString(outputData?.ciphertext, Base64.NO_WRAP)}." +
            Base64.encodeToString(outputData?.tag, Base64.NO_WRAP)
    }
}
