/*
 * Carries one ad's creative, its light and optional dark styles, position and targeting.
 */
package adholder

import app.style.StyleModel

data class AdObjectModel(
    val creative: CreativeAdModel,
    val style: StyleModel,
    val darkStyle: StyleModel?,
    val adPosition: AdPosition,
    val customTargeting: Map<String, String>,
)
