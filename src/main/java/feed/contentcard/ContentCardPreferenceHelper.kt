package feed.contentcard

/**
 * Whether content cards show their targeting attributes (a debug preference).
 */
interface ContentCardPreferenceHelper {

    fun isEnabled(): Boolean
}
