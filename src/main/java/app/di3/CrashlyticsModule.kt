/*
 * Exposes FirebaseCrashlytics as a singleton; @JvmStatic lets Dagger call it without an instance.
 */
package app.di3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CrashlyticsModule {

    @Provides
    @Singleton
    @JvmStatic
    fun getCrashlytics(): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }

}
