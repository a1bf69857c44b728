/*
 * Supplies locales from the Android default LocaleList and caches a snapshot of LocaleItems for
 * each list instance. getSupportedLocales compares the current platform list by reference with the
 * last one seen, under a lock, and rebuilds only when the instance changed. forLanguageTag parses
 * BCP 47 tags and logs when the result is undetermined.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import app.text.style.LockObject
import java.util.Locale

internal class PlatformLocaleProvider: LocaleListProvider {
  private var localeList: LocaleList? = null
  private var cachedLocaleList: LocaleListSnapshot? = null
  private val lock = LockObject()

  override fun getSupportedLocales(): LocaleListSnapshot {
    // Fetched outside the lock; the reference check below decides whether the cached snapshot is
    // stale.
    val newLocaleList = LocaleList.getDefault()
    synchronized(lock) {
      val cached = cachedLocaleList
      // Rebuilds the snapshot only when the platform list instance has changed
      if (cached == null || newLocaleList !== localeList) {
        val size = newLocaleList.size()
        val items = ArrayList<LocaleItem>(size)
        for (i in 0 until size) {
          items.add(LocaleItem(newLocaleList[i]))
        }
        val list =
          LocaleListSnapshot(items)
        localeList = newLocaleList
        cachedLocaleList = list
        return list
      }
      return cached
    }
  }

  override fun forLanguageTag(languageTag: String): Locale {
    // The parsed locale is returned even when undetermined: "en_US" resolves to und, while "en-US"
    // parses.
    return Locale.forLanguageTag(languageTag).also { locale ->
      // A malformed tag resolves to the undetermined locale
      if (locale.toLanguageTag() == "und") {
        Log.e(LocaleLogTag.tag(), "The language tag $languageTag is not well-formed. " +
            "Locale is resolved to Undetermined. Note that underscore '_' is not " +
            "a valid subtag delimiter and must be replaced with '-'.")
      }
    }
  }
}
