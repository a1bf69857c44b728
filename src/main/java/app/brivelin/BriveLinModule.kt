/*
 * Builds the download and metric-context objects by hand: a ZipDownloader over the shared JSON
 * HTTP client, which is then wrapped by BriveLinDownloader, plus a serializer that wraps a given
 * context service.
 */
package app.brivelin

import brivelin.cache.BriveLinDownloader
import brivelin.cache.BriveLinMetricContextSerializer
import ads.BriveLinContextService
import app.brivelin.zip.ZipDownloader
import app.network.http.JsonHttpClient

class BriveLinModule {

    fun provideDownloaderRepository(): ZipDownloader {
        return ZipDownloader(JsonHttpClient.httpClient)
    }

    fun provideBriveLinDownloader(briveLinDownloaderRepository: ZipDownloader): BriveLinDownloader {
        return BriveLinDownloader(briveLinDownloaderRepository)
    }

    fun provideBriveLinContext(briveLinContextService: BriveLinContextService): BriveLinMetricContextSerializer {
        return BriveLinMetricContextSerializer(briveLinContextService)
    }
}
