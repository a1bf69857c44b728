package data.cache

import vr.d_2
import vr.g_2

abstract class SectionCache {

    /**
     * Subclasses supply the source stream. observe() builds its nullable stream from it.
     */
    abstract fun getSource(): d_2<CachedSectionEntity>

    fun observe(): g_2<CachedSectionEntity?> {
        return getSource()
            .c()
            .q()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    abstract fun save(entry: CachedSectionEntity)
}
