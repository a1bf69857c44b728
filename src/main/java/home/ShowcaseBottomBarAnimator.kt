/*
 * Defines a HomeConfig type whose constructor keeps a BottomBarAnimationUseCase and a
 * RemoteConfigurationValuesHelper as private properties.
 */
package home

import animation.BottomBarAnimationUseCase
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

class ShowcaseBottomBarAnimator(
    private val bottomBarAnimationUseCase: BottomBarAnimationUseCase,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
) : HomeConfig
