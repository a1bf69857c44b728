/*
 * Binds third-party SDK objects for the app. Covers Braze, Firebase, Okta sign-in, Gson, a media3
 * video cache and the shared OkHttp client. Most methods return the SDK's own getInstance()
 * result. The cache, notification manager, Okta objects and HTTP client are @Singleton. Okta's
 * config must resolve before its client, which receives it as a parameter.
 */
package app.di3

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import ca.brideria.android.lapressemobile.R
import app.feed2.PostStatusService
import app.feed2.FeedCache
import starship.json.PolymorphicGsonConfig
import app.network.CachingClientFactory
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.clients.web.WebAuthClient
import com.okta.oidc.storage.SharedPreferenceStorage
import dagger.Module
import dagger.Provides
import jalvero.tordeno.base.service.PreferenceServiceImpl
import okhttp3.OkHttpClient
import java.io.File
import javax.inject.Singleton

@Module
abstract class AppServicesModule {

    companion object {

        /**
         * Treats a build fingerprint starting with "generic" as an emulator.
         */
        private fun isEmulator() =
            Build.FINGERPRINT.startsWith("generic")

        @Provides
        fun provideBraze(context: Context, pref: PreferenceServiceImpl): Braze {
            // configure runs before getInstance so the returned instance can use the replacement
            // API key. Without the flag the existing Braze setup is used.
            if (pref.isForcedInAppApiKey) {
                Braze.Companion.configure(
                    context, BrazeConfig.Builder()
                        .setApiKey(context.getString(R.string.braze_dev_key)).build()
                )
            }
            return Braze.Companion.getInstance(context)
        }

        /**
         * Unscoped, but this method and the next two defer to the SDK's getInstance().
         */
        @Provides
        fun provideFirebaseInstallations(): FirebaseInstallations {
            return FirebaseInstallations.getInstance()
        }

        @Provides
        fun provideFirestore(): FirebaseFirestore {
            return FirebaseFirestore.getInstance()
        }

        @Provides
        fun provideBrazeInAppMessageManager(): BrazeInAppMessageManager {
            return BrazeInAppMessageManager.Companion.getInstance()
        }

        /**
         * Uses PolymorphicGsonConfig's Gson, so injected Gson shares its type setup.
         */
        @Provides
        fun provideGson(): Gson = PolymorphicGsonConfig.getGson()

        @Provides
        @Singleton
        @UnstableApi
        fun provideMediaCache(context: Context): SimpleCache {
            // 100 * 1024 * 1024 = 104,857,600 bytes. The product is Int arithmetic widened to
            // Long, so sizes past about 2047 MiB would overflow unless written with L.
            val cacheSize: Long = 100 * 1024 * 1024
            val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(cacheSize)
            // Cached media lives under cacheDir/media, and evicting least recently used entries
            // keeps it under cacheSize. Its index sits in a StandaloneDatabaseProvider database.
            return SimpleCache(
                File(context.cacheDir, "media"),
                leastRecentlyUsedCacheEvictor,
                StandaloneDatabaseProvider(context)
            )
        }

        @Provides
        @Singleton
        fun provideNotificationManager(context: Context): NotificationManagerCompat {
            return NotificationManagerCompat.from(context)
        }

        /**
         * Reads the OIDC settings from a raw JSON resource once per component.
         */
        @Provides
        @Singleton
        fun provideOktaConfig(context: Context): OIDCConfig =
            OIDCConfig.Builder().withJsonFile(context, R.raw.okta_oidc_config).create()

        /**
         * Tokens go to SharedPreferenceStorage. Hardware-backed key storage is required except
         * when isEmulator() is true.
         */
        @Provides
        @Singleton
        fun provideOktaClient(
            context: Context,
            oidcConfig: OIDCConfig,
        ): WebAuthClient =
            Okta.WebAuthBuilder()
                .withConfig(oidcConfig)
                .withContext(context)
                .withStorage(SharedPreferenceStorage(context))
                .setRequireHardwareBackedKeyStore(!isEmulator())
                .create()

        /**
         * Exposes PostStatusService as the FeedCache, so both names reach the same implementation.
         */
        @Provides
        fun bindImplementation(impl: PostStatusService): FeedCache = impl

        /**
         * Both setters return async tasks that are not awaited, so defaults may not be applied yet
         * when the instance is returned. Being unscoped, each injection repeats them.
         */
        @Provides
        fun provideRemoteConfig(): FirebaseRemoteConfig {
            val config = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            config.setConfigSettingsAsync(configSettings)
            config.setDefaultsAsync(R.xml.remote_config_defaults)
            return config
        }

        /**
         * One client per component, built by CachingClientFactory, so its connection pools are
         * shared.
         */
        @Provides
        @Singleton
        fun provideOkHttpClient(okHttpBuilderFactory: CachingClientFactory): OkHttpClient =
            okHttpBuilderFactory.buildClient()
    }

}
