/*
 * Delegates SubscribeBridge to the injected bridge. It reports a topic as having subscribers when
 * the repository's sendPasswordReset result for it is non-empty.
 */
package firebase

import app.auth.firebase.AuthRepository
import rx.bridge.SubscribeBridge

class FirebaseTopicSubscriber(
    private val disposerDelegate: SubscribeBridge,
    private val firebaseRepository: AuthRepository
) : SubscribeBridge by disposerDelegate {

    suspend fun hasSubscribers(topic: String): Boolean {
        return firebaseRepository.sendPasswordReset(topic).isNotEmpty()
    }

}
