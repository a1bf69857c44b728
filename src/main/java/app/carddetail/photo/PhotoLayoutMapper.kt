/*
 * Maps the network photo module's layout to the UI Position, treating a null layout as OVER.
 */
package app.carddetail.photo

import logging.Logger
import app.photo.Position
import jalvero.starship.core.network.dataobject.OverOrUnder
import jalvero.starship.core.network.dataobject.PhotoModuleDO

fun toPhotoLayout(moduleDO: PhotoModuleDO): Position {
    return when (moduleDO.layout) {
        OverOrUnder.OVER, null -> Position.OVER
        OverOrUnder.UNDER -> Position.UNDER
        else -> {
            Logger.warn("Unknown photo layout type:${moduleDO.layout}")
            Position.OVER
        }
    }
}
