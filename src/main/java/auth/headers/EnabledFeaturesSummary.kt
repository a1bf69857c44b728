/*
 * Reports the switched-on feature keys as one comma-separated string by checking each FeatureKey
 * entry's key against the flag checker. The same string is reused as the activeConfigurations
 * analytics parameter.
 */
package auth.headers

import showcase.FeatureFlagChecker

class EnabledFeaturesSummary(
    private val enabledFeatureConfigurationUseCase: FeatureFlagChecker
) : FeatureConfigurationDelegate {

    override fun getEnabledFeatureKeys(): String {
        // Output order follows enum declaration, and any key other than those two is filtered out.
        return FeatureKey.entries
            .map(FeatureKey::key)
            .filter { value ->
                when (value) {
                    FeatureKey.GAME_CENTER.key -> enabledFeatureConfigurationUseCase.isGameCenterEnabled()
                    FeatureKey.SUDOKU.key -> enabledFeatureConfigurationUseCase.isSudokuEnabled()
                    else -> false
                }
            }
            .joinToString(",")
    }

    override fun getAnalyticsParams(): Map<String, Any> = mapOf(
        "activeConfigurations" to getEnabledFeatureKeys()
    )
}
