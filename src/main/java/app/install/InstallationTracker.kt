/*
 * Classifies the app's installation on each call by comparing PackageInfo times with the stored
 * last version info. It emits an AppInstallationEvent for a clean install or an update, then
 * stores the current update time and version name.
 */
package app.install

import android.content.pm.PackageInfo
import app.analytics2.AppInstallation
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInstallationEvent
import jalvero.tordeno.base.service.PreferenceService

/**
 * Emits [AppInstallationEvent]s by comparing the package's install and update times with the
 * last stored update.
 */
public class InstallationTracker(
    private val preferenceService: PreferenceService,
    private val navigationDirector: AppEventBus,
) : InstallationListener {
  override suspend fun handleInstallation(packageInfo: PackageInfo) {
    val lastUpdateTime = packageInfo.lastUpdateTime
    val firstInstallTime = packageInfo.firstInstallTime
    val (previousVersionCode, previousVersionName) = preferenceService.getLastVersionInfo()
    when {
      // A stored code of 0 with equal install and update times counts as a clean install.
      previousVersionCode == 0L && lastUpdateTime == firstInstallTime -> {
        navigationDirector.emitAppInstallation(AppInstallationEvent(AppInstallation.CLEAN))

      }

      previousVersionCode == 0L && lastUpdateTime > firstInstallTime -> {
        navigationDirector.emitAppInstallation(AppInstallationEvent(AppInstallation.UPDATE))

      }

      // Example: stored 1000 and lastUpdateTime 2000 emits UPDATE with the stored name, while
      // equal values emit nothing.
      previousVersionCode != 0L && lastUpdateTime > previousVersionCode -> {
        navigationDirector.emitAppInstallation(AppInstallationEvent(AppInstallation.UPDATE,
          previousVersionName))
      }
    }
    // Nothing is stored when versionName is null, so the next call sees the same previous info.
    packageInfo.versionName?.let {
      preferenceService.setLastVersionUpdate(packageInfo.lastUpdateTime, it)
    }
  }
}
