package auth

import jalvero.starship.core.login.FirebaseKeysDO

/**
 * Both extensions pass the Google web client id first, then the Facebook app id.
 */
fun UserMetaDataContextUseCase.Builder.withFirebaseKeys(
    googleWebClientId: String,
    facebookAppId: String
): UserMetaDataContextUseCase.Builder = setFirebaseKeys(
    FirebaseKeysDO(
        googleWebClientId,
        facebookAppId
    )
)

fun Composer.UiState.withFirebaseKeysAuth(
    googleWebClientId: String,
    facebookAppId: String
): Composer.UiState = setFirebaseKeys(
    FirebaseKeysDO(
        googleWebClientId,
        facebookAppId
    )
)
