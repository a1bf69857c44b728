/*
 * Immutable value holding one ad creative request: unit id, candidate sizes, position, targeting
 * pairs, optional ppid, size type and allowed formats.
 */
package ads.request

import adholder.AdPosition
import adholder.AdSizeType
import adholder.AdType
import adholder.Size

data class AdCreativeRequest(
    val adUnitId: String,
    val adSizeModels: List<Size>,
    val adPosition: AdPosition,
    val customTargeting: Map<String, String>,
    val ppid: String?,
    val adSizeType: AdSizeType,
    val adFormatTypesAvailable: List<AdType>)
