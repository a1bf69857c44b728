/*
 * Interface for loading, saving and deleting stored banners, each found by a string key.
 */
package app.banner

interface BannerRepository {
    suspend fun loadBanner(key: String): BannerEntity?

    suspend fun saveBanner(key: String)

    suspend fun deleteBanners()
}
