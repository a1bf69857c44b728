/*
 * Global event carrying the installation type and an optional origin string, which defaults to
 * null.
 */
package jalvero.tordeno.base

import app.analytics2.AppInstallation

data class AppInstallationEvent(
    val installationType: AppInstallation,
    val versionOrigin: String? = null,
) : GlobalEvent
