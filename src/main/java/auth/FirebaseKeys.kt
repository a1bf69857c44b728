/*
 * Adds the same withClientIds shortcut to two component builders, wrapping the Google web client
 * id and Facebook app id into one keys object.
 */
package auth

import jalvero.starship.core.login.FirebaseKeysDO

fun InjectionComponent.Builder.withClientIds(
    googleWebClientId: String,
    facebookAppId: String
): InjectionComponent.Builder = setFirebaseKeys(
    FirebaseKeysDO(
        googleWebClientId,
        facebookAppId
    )
)

internal fun AuthComponent.Builder.withClientIds(
    googleWebClientId: String,
    facebookAppId: String
): AuthComponent.Builder = setFirebaseKeys(
    FirebaseKeysDO(
        googleWebClientId,
        facebookAppId
    )
)
