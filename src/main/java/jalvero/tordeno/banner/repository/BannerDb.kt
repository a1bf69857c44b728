package jalvero.tordeno.banner.repository

import app.banner.BannerDao
import u9.u_2

/**
 * Database holding the BannerEntity table, one row per placement id.
 */
abstract class BannerDb : u_2() {
    abstract fun getBannerDao(): BannerDao
}
