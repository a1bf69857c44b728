package favorites

import app.section.SectionEntity
import app.section.SectionFeedPresenter
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import rx.bridge.SubscribeBridge
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

/**
 * Holds application favorites data after observing the identifiers in the database.
 * If for some reason a section is not favorite anymore, which is determined by the absence
 * of a section in the sections list, this section is removed from the favorite database.
 * It is the database deletion listener's responsibility to react to it.
 */
class FavoriteSections(
  private val disposer: SubscribeBridge,
  private val favoriteSectionDao: FavoriteSectionDataSource,
  private val sectionRepository: SectionFeedPresenter,
  private val contextProvider: TordenoContextProvider
) : SubscribeBridge by disposer {

  /**
   * Seeded with an empty list, so subscribers get an emission before the database answers.
   */
  private val favoriteUidsSubject = BehaviorSubject.createDefault(emptyList<String>())

  val favoriteUids: Observable<List<String>>
    get() = favoriteUidsSubject

  init {
    // Only Main states count, and distinctUntilChanged stops a repeated login flag from reloading
    // or disposing twice.
    contextProvider.stateFlow
      .filter { it is ApplicationState.Main }
      .map { it as ApplicationState.Main }
      .map(ApplicationState.Main::isLoggedIn)
      .distinctUntilChanged()
      .subscribe(::onFlagChanged)
  }

  private fun onFlagChanged(enabled: Boolean) {
    if (enabled) {
      loadFavorites()
    } else {
      // First clear the list before disposing. (In order to notify subscribers listeners)
      favoriteUidsSubject.onNext(emptyList())
      dispose()
    }
  }

  private fun removeStoredFavorites() {
    val sections: List<SectionEntity> = sectionRepository.sections
    // Skipped on an empty section list, so that list never removes every stored favorite.
    if (sections.isNotEmpty()) {
      val favorites = getFavorites()
      favorites
        .filterNot { favorite -> sections.any { it.sectionId == favorite } }
        .forEach(favoriteSectionDao::removeAllFavorites)
    }
  }

  private fun containsUid(uid: String, list: List<String>): Boolean = uid in list

  private fun loadFavorites() {
    favoriteSectionDao.favoriteSectionsStream().subscribeObservable { favorites -> applyFavorites(favorites) }
  }

  private fun applyFavorites(favorites: List<String>) {
    // Published before pruning, because removeStoredFavorites reads the list back through
    // getFavorites.
    favoriteUidsSubject.onNext(favorites)
    removeStoredFavorites()
  }

  /**
   * Emits true if the queried identifier is favorite. Distincts the emission items so no duplicates
   * are sent.
   */
  fun observeFavorite(uid: String): Observable<Boolean> =
    favoriteUids.map { containsUid(uid, it) }.distinctUntilChanged()

  fun getFavorites(): List<String> = favoriteUidsSubject.value.orEmpty()

  fun toggleFavorite(uid: String) {
    // Throws IllegalStateException when logged out.
    check(contextProvider.state.isLoggedIn)
    // Decided from the cached list, so a toggle before the first load adds rather than removes.
    when (uid in getFavorites()) {
      true -> favoriteSectionDao.removeAllFavorites(uid)
      false -> favoriteSectionDao.toggleFavorite(uid)
    }
  }
}
