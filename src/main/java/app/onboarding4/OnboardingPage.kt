package app.onboarding4

/**
 * The pages of the new onboarding, in the order they are shown.
 */
enum class OnboardingPage {
    PAGE_1_MISSION,
    PAGE_2_BENEFITS,
    PAGE_3_LOGIN,
    PAGE_4_NOTIFICATIONS,
    PAGE_5_NOTIFICATIONS_CATEGORIES,
    PAGE_6_NOTIFICATIONS_CATEGORY_TOPICS;

    /** The page after this one; the last page stays where it is. */
    fun nextEnum(): OnboardingPage = entries[(ordinal + 1).coerceAtMost(entries.lastIndex)]

    /** The page before this one; the first page stays where it is. */
    fun previousEnum(): OnboardingPage = entries[(ordinal - 1).coerceAtLeast(0)]
}
