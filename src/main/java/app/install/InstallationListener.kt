package app.install

import android.content.pm.PackageInfo

/**
 * Told of the installed package at each start, to report a clean install or an update.
 */
interface InstallationListener {
    suspend fun handleInstallation(packageInfo: PackageInfo)
}
