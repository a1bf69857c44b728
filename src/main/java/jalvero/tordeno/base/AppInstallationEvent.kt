package jalvero.tordeno.base

import app.analytics2.SyncMode

/**
 * versionOrigin defaults to null, so callers may omit it when no origin is known.
 */
data class AppInstallationEvent(
    val installationType: SyncMode,
    val versionOrigin: String? = null,
) : GlobalEvent
