package onboarding

import app.onboarding4.OnboardingPage

/**
 * Where the new onboarding stands: the page shown and the notification suggestions picked on the way.
 */
data class OnboardingPageState(
    val isLoading: Boolean,
    val page: OnboardingPage,
    val isSuggestionsVisible: Boolean,
    val selectedTopicIds: List<String>,
    val hasError: Boolean,
)
