/*
 * Gates audio features behind FeatureFlagChecker flags and forwards sticky-audio openings to
 * AppEventBus.
 */
package app.audio2

import app.audio.model.AudioViewModelDelegate
import app.audio.model.AudioObjectModel
import showcase.FeatureFlagChecker
import jalvero.tordeno.base.AppEventBus

class AudioNavigationAdapter(
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    private val navigationDirector: AppEventBus
) : AudioViewModelDelegate {
    override fun isAvailable(): Boolean {
        return enabledFeatureConfigurationUseCase.isBaladoEnabled()
    }

    /**
     * Checks its own flag, not the one isAvailable reads. When that flag is off, the request is
     * dropped without notice.
     */
    override fun openStickyAudio(audioObjectModel: AudioObjectModel) {
        if (enabledFeatureConfigurationUseCase.isPlayerStickyBaladoEnabled()) {
            navigationDirector.emitStickyAudioOpened(audioObjectModel)
        }
    }
}
