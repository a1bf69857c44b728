package app.security

/**
 * The sign-in provider of a logged-in user; NONE when it is not known.
 */
enum class ProviderType {
    NONE,
    GOOGLE,
    FACEBOOK,
    EMAIL
}
