package app.crypto

import java.security.Key

/**
 * Makes the key a cipher encrypts with, from a text form of it where the cipher takes one.
 */
interface KeyCipher {
    fun generateKey(s: String?): Key?
}
