/*
 * Supplies the device's Android release string to Dagger, wrapped in an OsVersion.
 */
package app.di3

import android.os.Build
import dagger.Module
import dagger.Provides
import dispatch.OsVersion

@Suppress("MemberVisibilityCanBePrivate")
@Module
open class AndroidVersionProvider {
    @Provides
    fun getOsVersion(): OsVersion = OsVersion(Build.VERSION.RELEASE)
}
