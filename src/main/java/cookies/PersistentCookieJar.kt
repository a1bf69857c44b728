package cookies

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.json.JSONException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class PersistentCookieJar(context: Context) : CookieJar {
    // sessionCookies berisi collection of PersistentCookies yang thread-safe, yang mencegah dari errors concurrent-modification
    private val sessionCookies : MutableSet<PersistentCookie> = Collections.newSetFromMap(ConcurrentHashMap<PersistentCookie, Boolean>())
    private val prefs : SharedPreferences = context.getSharedPreferences("cookie_persistance", Context.MODE_PRIVATE)

    init {
        loadCookies()
    }

    // tempSessionCookies untuk menyimpan key dari cookie yang gagal dideserialisasi
    private fun loadCookies() {
        val tempSessionCookies = mutableListOf<String>();

        // Iterate over the [SharedPreferences] entries
        // For [cookie_persistance], each key is a cookie's uniqueKey
        for ((key, value) in prefs.all) {
            // validate the cookie's value
            // periksa apakah [value] dari key-value object adalah string, kalau bukan null....
            val serialized = value as? String ?: continue

            try {
                PersistentCookie(serialized).let { eligibleCookie ->
                    sessionCookies.add(eligibleCookie)
                }

            } catch (e: JSONException) {
                // As of this moment, this cookie is not eligible for
                // adding in a sessionCookies as we're unable to deserialize it
                tempSessionCookies.add(key)
            }
        }

        // remove the entries that could not be deserialized
        if(tempSessionCookies.isNotEmpty()) {
            // prefs is SharedPreferences
            prefs.edit().apply {
                for (key in tempSessionCookies) remove(key)
                apply()
            }
        }
    }

    private fun removeCookies(cookies: Collection<PersistentCookie>) {
        //From sessionCookies, remove all specific cookie who met the validation criterias...
        // Operasi [remove(key)] adalah operasi destructive
        /*
            [API] untuk melakukan [apply()] dan [commit] disimpan ke persistent storage secara atomic...
            [commit] secara sinkron
         */
        prefs.edit().apply {
            for(cookie in cookies) {
                sessionCookies.remove(cookie)
                remove(cookie.uniqueKey)
            }
            apply()
        }
    }

    private fun saveCookies(cookies: Collection<Cookie>) {
        prefs.edit().apply {
            for(cookie in PersistentCookie.fromCookies(cookies)) {
                sessionCookies.remove(cookie)
                sessionCookies.add(cookie)
                putString(cookie.uniqueKey, cookie.toJson())
            }
            apply()
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val eligibleCookies = mutableListOf<PersistentCookie>()
        val eligiblePersistentCookies = mutableListOf<Cookie>()
        // Expired cookies are collected for removal, the rest are returned when they match the url
        for(persistentCookie in sessionCookies) {
            when {
                persistentCookie.isExpired -> eligibleCookies.add(persistentCookie)
                persistentCookie.cookie.matches(url) -> eligiblePersistentCookies.add(persistentCookie.cookie)
            }
        }

        if(eligibleCookies.isNotEmpty()) removeCookies(eligibleCookies)
        return eligiblePersistentCookies
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        saveCookies(cookies)
    }
}
