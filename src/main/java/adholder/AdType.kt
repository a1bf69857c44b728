/*
 * Lists ad types by their string value. findByValue does an exact, case-sensitive match and
 * returns null when nothing matches.
 */
package adholder

enum class AdType(val value: String) {
    BANNER("banner"),
    CUSTOM_NATIVE("customNative");

    companion object {
        fun findByValue(type: String): AdType? {
            return entries.find { it.value == type }
        }
    }
}
