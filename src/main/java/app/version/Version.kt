package app.version

/**
 * A numeric major.minor.patch version, ordered part by part.
 */
data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    override fun compareTo(other: Version): Int =
        compareValuesBy(this, other, Version::major, Version::minor, Version::patch)

    override fun toString() = "$major.$minor.$patch"

    companion object {
        /**
         * Missing parts count as 0, so "2" is 2.0.0; a part that is not a number throws
         * NumberFormatException.
         */
        fun parse(text: String): Version {
            val parts = text.trim().split('.').map { it.toInt() }
            return Version(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
        }

        fun lowest() = Version(0, 0, 0)

        fun highest() = Version(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
    }
}

/** The versions from [min] to [max], both included. */
fun versionRange(min: Version, max: Version): ClosedRange<Version> = min..max

fun isVersionInRange(range: ClosedRange<Version>, version: Version): Boolean = version in range
