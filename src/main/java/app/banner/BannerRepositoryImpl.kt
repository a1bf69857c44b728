/*
 * Suspending repository over the banner DAO: loading by key, wrapping a key in a new entity to
 * insert, and clearing through deleteAll each switch to the IO dispatcher, off the caller's
 * thread.
 */
package app.banner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerRepositoryImpl(
    private val bannerDao: BannerDao
) : BannerRepository {

    override suspend fun loadBanner(key: String): BannerEntity? = withContext(Dispatchers.IO) {
        bannerDao.getBanner(key)
    }

    override suspend fun saveBanner(key: String) {
        withContext(Dispatchers.IO) {
            bannerDao.insert(BannerEntity(key))
        }
    }
    override suspend fun deleteBanners() {
        withContext(Dispatchers.IO) {
            bannerDao.deleteAll()
        }
    }
}
