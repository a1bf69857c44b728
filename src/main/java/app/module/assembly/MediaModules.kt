package app.module.assembly

import app.audio.model.AudioModuleModel
import app.module.ModuleModel
import app.video.module.VideoModuleModel

/**
 * Audio and video rows hold a player, so the adapter rebuilds them instead of rebinding.
 */
internal fun ModuleModel.isMediaModule(): Boolean =
    this is AudioModuleModel || this is VideoModuleModel
