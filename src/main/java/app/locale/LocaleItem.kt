/*
 * Wraps a Locale and builds it from a language tag through the registered provider; currentLocale
 * returns the first entry of the provider's supported locales.
 */
package app.locale

import java.util.Locale

/**
 * Wraps a [Locale]; equality, hash code and string form use its language tag.
 */
class LocaleItem(val locale: Locale) {
  val languageTag: String
    get() = LanguageTags.fromLocale(locale)

  constructor(languageTag: String): this(
    locale = LocaleRegistry.provider().forLanguageTag(languageTag)
  )

  override fun equals(other: Any?): Boolean {
    if (other == null) {
      return false
    }
    if (other !is LocaleItem) {
      return false
    }
    if (this === other) {
      return true
    }
    // Two items built from different Locale objects are equal when their derived tags match.
    return languageTag == other.languageTag
  }

  override fun hashCode(): Int = languageTag.hashCode()

  override fun toString(): String = languageTag

  companion object Factory {
    val currentLocale: LocaleItem
      get() = LocaleRegistry.provider().getSupportedLocales().get(0)
  }
}
