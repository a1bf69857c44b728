/*
 * Stores the current user's favourite section identifiers in a Firestore collection and serves
 * them as an Rx stream. Each query filters on the user id that the context provider holds when the
 * query is built. Toggling and removal each run a one-shot get, then add or delete documents in
 * its success listener. The stream adds one snapshot listener per subscription and removes it when
 * the subscription is disposed.
 */
package section.favorite.remote

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import favorites.FavoriteSectionDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import logging.Logger
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO

internal class FavoriteSectionRemoteDao(
    private val firestore: FirebaseFirestore,
    private val contextProvider: TordenoContextProvider,
) : FavoriteSectionDataSource {
    companion object {
        private const val FAVORITE_SECTION_COLLECTION_NAME = "favoriteSections"
        private const val USER_ID_KEY = "userId"
        private const val IDENTIFIER_KEY = "identifier"
    }

    /**
     * A getter rather than a stored value, so each access reads the user id again and a change of
     * session applies to the next query.
     */
    private val favoriteSectionsQuery: Query
        get() =
            firestore.collection(FAVORITE_SECTION_COLLECTION_NAME).whereEqualTo(USER_ID_KEY, currentUserId())

    private fun favoriteSectionQuery(identifier: String): Query =
        favoriteSectionsQuery.whereEqualTo(IDENTIFIER_KEY, identifier)

    /**
     * Deletes every document matching this identifier for the current user, including any
     * duplicates.
     */
    override fun removeAllFavorites(uid: String) {
        favoriteSectionQuery(uid)
            .get()
            .addOnSuccessListener(::deleteAllFavorites)
    }

    /**
     * Whether a document is added or deleted is decided in onFavoriteQueryResult once the current
     * matches are known.
     */
    override fun toggleFavorite(uid: String) {
        favoriteSectionQuery(uid)
            .get()
            .addOnSuccessListener { snapshot: QuerySnapshot -> onFavoriteQueryResult(uid, snapshot) }
    }

    override fun favoriteSectionsStream(): Observable<List<String>> {
        // Defer gives each subscriber its own registration variable, so disposing one subscription
        // removes only its own listener.
        return Observable.defer {
            var registration: ListenerRegistration? = null

            Observable.create { emitter ->
                registration = favoriteSectionsQuery.addSnapshotListener { snapshot, e ->
                    emitFavoriteSections(emitter, snapshot, e)
                }
            }.doOnDispose {
                // The registration may still be null if disposal happens before the create block
                // has run.
                registration?.remove()
            }
        }
    }

    /**
     * With zero matches, one document is added. With three matches, drop(1) keeps the first and
     * deletes the other two.
     */
    private fun onFavoriteQueryResult(identifier: String, snapshot: QuerySnapshot) {
        if (snapshot.documents.isEmpty()) {
            val array = mapOf(
                IDENTIFIER_KEY to identifier,
                USER_ID_KEY to currentUserId(),
            )
            firestore.collection(FAVORITE_SECTION_COLLECTION_NAME).add(array)
        }
        else {
            snapshot.documents.drop(1).forEach { it.reference.delete() }
        }
    }

    private fun deleteAllFavorites(snapshot: QuerySnapshot) {
        snapshot.documents.forEach { it.reference.delete() }
    }

    private fun emitFavoriteSections(
        emitter: ObservableEmitter<List<String>>,
        snapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?,
    ) {
        // An error ends the stream after it is logged, so subscribers must resubscribe to receive
        // more lists.
        if (e != null) {
            Logger.error(e, "Could not read Firestore for 'FavoriteSectionRemoteDao::favoriteSectionsStream'")
            emitter.onError(e)
        }
        else if (snapshot != null) {
            // Each snapshot emits the whole current list, which may be empty. Documents whose
            // identifier is missing or not a String are skipped.
            snapshot.documents
                .mapNotNull(::extractIdentifier)
                .let(emitter::onNext)
        }
        else {
            Logger.warn("Snapshot is null in 'FavoriteSectionRemoteDao::favoriteSectionsStream'")
        }
    }

    private fun extractIdentifier(document: DocumentSnapshot): String? =
        document.get(IDENTIFIER_KEY) as? String

    /**
     * Null when the session user is not a UserDO.
     */
    private fun currentUserId(): String? =
        when (val session = contextProvider.state.user) {
            is UserDO -> session.id
            else -> null
        }
}
