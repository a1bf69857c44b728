package signin.ui

/**
 * Where the user started signing in from; sent as the "source" extra of the login result.
 */
enum class EntrySource {
    BOOKMARK,
    FAVORITE_SECTION,
    PROFILE,
    ONBOARDING,
    DEEPLINK,
    SEARCH,
    RESUME_READING
}
