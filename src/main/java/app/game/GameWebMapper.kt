/*
 * Converts a network GameDO into GameWeb. supportedVersions is always created, with null bounds
 * when androidApiVersion is missing.
 */
package app.game

import jalvero.starship.core.network.dataobject.GameDO

fun GameDO.toGameWeb(): GameWeb {
    return GameWeb(
        url = url,
        type = type,
        supportedVersions = JSBridgeSupportedVersions(
            min = androidApiVersion?.min,
            max = androidApiVersion?.max
        )
    )
}
