/*
 * Builds data sources that serve media from a shared disk cache. On a miss they read from the
 * network or from local storage and write the fetched bytes back into the cache. Every
 * createDataSource call wraps a new upstream source taken from one DefaultDataSource.Factory,
 * which is built once at construction.
 */
package app.player

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import useragent.UserAgentProvider
import okhttp3.OkHttpClient

class CacheDataSourceFactory(
  context: Context,
  private val okHttpClient: OkHttpClient,
  private val mediaDiskCache: SimpleCache
) : DataSource.Factory {
  /**
   * DefaultDataSource handles file, asset and content URIs itself and hands HTTP(S) requests to
   * the OkHttp factory, which reports transfers to the bandwidth meter.
   */
  private val dataSourceFactory: DefaultDataSource.Factory = run {
    val bufferPool = DefaultBandwidthMeter.Builder(context).build()
    val httpFactory = OkHttpDataSource.Factory(okHttpClient)
        .setUserAgent(UserAgentProvider.get())
        .setTransferListener(bufferPool)
    DefaultDataSource.Factory(context, httpFactory)
  }

  override fun createDataSource(): DataSource = CacheDataSource(
      mediaDiskCache,
      dataSourceFactory.createDataSource(),
      FileDataSource(),
      CacheDataSink(mediaDiskCache, CACHE_SINK_BUFFER_SIZE),
      CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR or CacheDataSource.FLAG_BLOCK_ON_CACHE,
      null
  )
}

/**
 * The sink buffers up to 5 × 1024 × 1024 = 5,242,880 bytes when writing to the cache.
 */
private const val CACHE_SINK_BUFFER_SIZE = 5 * 1024 * 1024L
