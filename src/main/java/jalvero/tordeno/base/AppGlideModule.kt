/*
 * Configures Glide for the app. It sets a memory cache sized to a third of the app's heap class,
 * ARGB_8888 decoding and resource-level disk caching as request defaults, and turns off manifest
 * module scanning.
 */
package jalvero.tordeno.base

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.annotation.Keep
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.request.RequestOptions

@Keep
@GlideModule
open class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {
    /**
     * Example: a memoryClass of 256 gives 256 × 1,048,576 / 3 = 89,478,485 bytes. The large-heap
     * class is used only when the FLAG_LARGE_HEAP flag is set on the application.
     */
    private fun calculateMemoryCacheSize(context: Context): Long {
        val activityManager = context.getSystemService(ActivityManager::class.java)

        val memoryClass = if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        }
        val bytesInMegabyte = 1024 * 1024
        // toLong makes the multiplication Long, so large memory classes cannot overflow Int.
        return memoryClass * bytesInMegabyte.toLong() / 3
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        builder.setMemoryCache(LruResourceCache(calculateMemoryCacheSize(context)))
        val options = RequestOptions()
        options.format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
        builder.setDefaultRequestOptions(options)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
