/*
 * Wraps an OkHttp Cookie so it can be stored as a JSON string and rebuilt from one. The secondary
 * constructor reads the seven keys that toJson writes and feeds them through Cookie.Builder.
 * uniqueKey gives a storage key per cookie, isExpired checks expiry against the clock, and equals
 * with hashCode treat cookies with the same name, domain and path as one.
 */
package cookies

import okhttp3.Cookie
import org.json.JSONException
import org.json.JSONObject

// untuk serialisasi dan deserialisasi objek-objek Cookie dari OkHttp
internal class PersistentCookie(
    val cookie: Cookie) {

    /**
     * getString and getLong throw JSONException when a key is missing, while an absent hostOnly or
     * secure simply reads as false.
     */
    @Throws(JSONException::class)
    constructor(serialized: String) : this(
        JSONObject(serialized).let {cookieJson ->
            Cookie.Builder()
                .name(cookieJson.getString("name"))
                .value(cookieJson.getString("value"))
                .expiresAt(cookieJson.getLong("expiresAt"))
                .apply {
                    if (cookieJson.optBoolean("hostOnly")) hostOnlyDomain(cookieJson.getString("domain"))
                    else domain(cookieJson.getString("domain"))
                }
                .path(cookieJson.getString("path"))
                .apply { if (cookieJson.optBoolean("secure")) secure() }
                .build()
        }
    )

    val uniqueKey: String
        get() {
        val prefix = if (cookie.secure) "https" else "http"
        return "$prefix://${cookie.domain}${cookie.path}|${cookie.name}"
    }

    val isExpired: Boolean
        get() = cookie.expiresAt < System.currentTimeMillis()

    fun toJson() : String {
        return JSONObject(
            mapOf(
                "name" to cookie.name,
                "value" to cookie.value,
                "expiresAt" to cookie.expiresAt,
                "domain" to cookie.domain,
                "path" to cookie.path,
                "secure" to cookie.secure,
                "hostOnly" to cookie.hostOnly
            )
        ).toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PersistentCookie) return false
        return other.cookie.name == cookie.name &&
                other.cookie.domain == cookie.domain && other.cookie.path == cookie.path
    }

    // Untuk memastikan bahwa hashcode method menghasilkan nilai yang konsisten, dan sesuai dengan method [equals()]
    override fun hashCode(): Int {
        // Field order matters: each step multiplies by 31 before adding the next field's hash.
        var hash = 17
        hash = hash * 31 + cookie.name.hashCode()
        hash = hash * 31 + cookie.domain.hashCode()
        hash = hash * 31 + cookie.path.hashCode()
        return hash
    }

    companion object {

        fun fromCookies(cookies: Collection<Cookie>) : List<PersistentCookie> {
            return cookies.map { cookie -> PersistentCookie(cookie) }
        }
    }
}
