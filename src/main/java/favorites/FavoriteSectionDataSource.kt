package favorites

import io.reactivex.rxjava3.core.Observable

/**
 * Where the signed-in user's favourite sections are kept: toggleFavorite adds a section that is
 * not stored yet, removeAllFavorites drops it, and the stream gives the stored identifiers.
 */
interface FavoriteSectionDataSource {
    fun removeAllFavorites(uid: String)

    fun toggleFavorite(uid: String)

    fun favoriteSectionsStream(): Observable<List<String>>
}
