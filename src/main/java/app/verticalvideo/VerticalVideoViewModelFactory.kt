/*
 * Builds VerticalVideoViewModel instances for the lifecycle ViewModelProvider, keeping the
 * constructor arguments and passing them through unchanged each time create is called for that
 * class.
 */
package app.verticalvideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import showcase.FeatureFlagChecker
import verticalvideo.VerticalVideoRoute

public class VerticalVideoViewModelFactory(
    private val videos: List<VerticalVideoRoute.VerticalVideoScreen>,
    private val initialVideoIndex: Int,
    private val remoteConfig: RemoteConfigurationValuesHelper,
    private val navigationDirector: AppEventBus,
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker,
    private val showInformationScreen: Boolean,
) : ViewModelProvider.Factory {

    /**
     * The cast to T is not checked at runtime; the isAssignableFrom test below is what makes it
     * hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is VerticalVideoViewModel or one of its supertypes, such
        // as ViewModel.
        if (modelClass.isAssignableFrom(VerticalVideoViewModel::class.java)) {
            return VerticalVideoViewModel(
                videos,
                initialVideoIndex,
                remoteConfig,
                navigationDirector,
                enabledFeatureConfigurationUseCase,
                showInformationScreen,
            ) as T
        }
        // Any other requested class fails here instead of returning an object of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
