package ads.request

import adholder.AdPosition
import adholder.AdSizeType

/**
 * Copies share one customTargeting map, because data class copy is shallow.
 */
data class AdCreativeRequest(
    val adUnitId: String,
    val adSizeModels: List<AdSizeConstants>,
    val adPosition: AdPosition,
    val customTargeting: MutableMap<String, Any>,
    val ppid: String?,
    val adSizeType: AdSizeType,
    val adFormatTypesAvailable: List<AdFormatType>)
