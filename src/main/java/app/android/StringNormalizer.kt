package app.android

import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale

/**
 * Text normalization for matching, and the MD5 digests used for hashed identifiers.
 */
object StringNormalizer {

    private val combiningMarks = Regex("\\p{Mn}+")

    /**
     * Accents removed, lowercased and trimmed, e.g. "  Économie " gives "economie".
     */
    fun normalize(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD)
            .replace(combiningMarks, "")
            .lowercase(Locale.ROOT)
            .trim()

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    fun md5(value: String): String =
        MessageDigest.getInstance("MD5")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    fun hash(value: String): String = md5(value)
}

/**
 * The MD5 digest that ad targeting sends in place of an identifier.
 */
fun String.toHash(): String = StringNormalizer.hash(this)

/**
 * A media URL or id as analytics reports it: normalized as [StringNormalizer.normalize] does.
 */
fun String.normalizeForAnalytics(): String = StringNormalizer.normalize(this)

/**
 * A query as section search compares it with a section's searchName, which SectionMapper normalizes the same way.
 */
fun String.normalizeForSearch(): String = StringNormalizer.normalize(this)

/**
 * A feed item's description as its assemblers keep it: normalized as [StringNormalizer.normalize] does.
 */
fun String.normalize(): String = StringNormalizer.normalize(this)
