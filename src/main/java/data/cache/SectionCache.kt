/*
 * Exposes a subclass's Flowable of cached sections as an Observable that skips repeated entries
 * with equal id and json; writes go through save.
 */
package data.cache

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

abstract class SectionCache {

    abstract fun getSource(): Flowable<CachedSectionEntity>

    fun observe(): Observable<CachedSectionEntity> {
        return getSource()
            .toObservable()
            .distinctUntilChanged()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun save(entry: CachedSectionEntity)
}
