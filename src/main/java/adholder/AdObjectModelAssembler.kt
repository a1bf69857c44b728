/*
 * Turns a possibly null AdDO into an AdObjectModel, using defaults wherever data is missing. Raw
 * size pairs become Size values, and type strings map to AdType. Styles are built for both light
 * and dark modes.
 */
package adholder

import app.style.StyleMapper
import jalvero.starship.core.network.dataobject.AdDO

class AdObjectModelAssembler(
    private val styleModelAssembler: StyleMapper,
) {
    fun assemble(model: AdDO?, position: AdPosition, adUnitId: String? = null): AdObjectModel {
        // A null or blank adUnitId falls back to the creative's unit id. If both are missing, the
        // unit id becomes an empty string.
        val unitId = adUnitId?.takeIf { it.isNotBlank() } ?: model?.creative?.unitId
        val creativeDO = model?.creative

        val creative = CreativeAdModel(
            unitId = unitId ?: "",
            sizes = toSizes(creativeDO?.sizes ?: emptyList()),
            sizeType = toCustomSizeType(creativeDO?.customSizes),
            adTypes = toAdTypes(creativeDO?.types)
        )

        val style = styleModelAssembler.assembleWith(
            elementStyle = model?.styles,
            darkMode = false,
        )

        val darkStyle = styleModelAssembler.assembleWith(
            elementStyle = model?.styles,
            darkMode = true,
        )

        return AdObjectModel(
            creative = creative,
            style = style,
            darkStyle = darkStyle,
            adPosition = position,
            customTargeting = model?.customTargeting?.publisherContext ?: emptyMap()
        )
    }

    private fun toSizes(sizes: List<List<Int>>): List<Size> {
        return sizes.map {
            // Each inner list needs at least two elements, or the indexing throws. Any extra
            // elements are ignored.
            Size(it[0], it[1])
        }
    }

    private fun toAdTypes(types: List<String>?): List<AdType> {
        val adTypes = mutableListOf<AdType>()

        // Unknown strings are dropped silently, so ["banner", "video"] yields [BANNER].
        types?.forEach { type ->
            AdType.findByValue(type)?.let { adType ->
                adTypes.add(adType)
            }
        }

        return adTypes
    }

    private fun toCustomSizeType(types: List<String>?): AdSizeType {
        // Only the FLUID value matters here. A null list or one without it gives DEFAULT.
        return if (types?.contains(AdSizeType.FLUID.value) == true) {
            AdSizeType.FLUID
        } else {
            AdSizeType.DEFAULT
        }
    }
}
