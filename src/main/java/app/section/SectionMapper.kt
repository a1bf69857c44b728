/*
 * Converts network section responses into cache entries and turns cached JSON back into a flat
 * list of SectionEntity values. toCacheEntry serializes a response with Gson only when it has
 * items. fromCacheEntry parses the stored JSON and expands each top-level item followed by its
 * children. Styles become colors and typefaces, and resource defaults fill any missing values.
 */
package app.section

import android.content.Context
import app.android.StringNormalizer
import app.font.TypefaceResolver
import app.imageloading.parseHexColor
import app.resources.ResourceIds
import com.google.gson.Gson
import data.cache.SectionCacheEntry
import jalvero.starship.core.network.dataobject.SectionDataItemDO
import jalvero.starship.core.network.dataobject.SectionResultDO
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.network.dataobject.TextDO

class SectionMapper(
    private val gson: Gson,
    private val context: Context,
    private val fontBuilder: TypefaceResolver
) {

    /**
     * Built once, on first access, because it reads resources through the context.
     */
    val defaultEntity by lazy {
        createDefaultEntity()
    }

    private fun createDefaultEntity() = SectionEntity.createDefault(context)

    /**
     * The dark flag only selects which hex color field is read. When there is no style, or no
     * color for that mode, the resource fallback color is used. A null style also gets the
     * resolver's default typeface.
     */
    private fun StyleDO?.toStyleModel(isDarkMode: Boolean): SectionEntity.StyleModel {
        val color = if (isDarkMode) {
            this?.darkColor?.let { parseHexColor(it) }
        } else {
            this?.color?.let { parseHexColor(it) }
        }
        val typeface = if (this == null) {
            fontBuilder.defaultTypeface
        } else {
            fontBuilder
                .getTypeface(fontFamily, fontWeight, fontStyle)
        }
        return SectionEntity.StyleModel(
            color ?: context.getColor(ResourceIds.sectionFallbackColor),
            typeface
        )
    }

    private fun createList() = mutableListOf<SectionEntity>()

    /**
     * A null data or null items list counts as having no items.
     */
    private fun SectionResultDO.hasItems() = data?.items?.isNotEmpty() ?: false

    /**
     * The label is upper-cased, while the search key is normalized from the original name. Both a
     * light and a dark style are always resolved.
     */
    private fun SectionDataItemDO.toSectionEntity(isMainSection: Boolean) = SectionEntity(
        this.id,
        this.name.uppercase(),
        StringNormalizer.normalize(this.name),
        this.styles.toStyleModel(false),
        this.styles.toStyleModel(true),
        shouldAppearAsMainSection = isMainSection,
        this.parentId,
        // Display text uses a fixed font size and drops the style's color
        TextDO(name.uppercase(), this.styles?.copy(color = null, fontSize = 42f))
    )

    /**
     * Returns null for a response with no items, or when serialization throws. Every entry is
     * stored with the same id, 1L.
     */
    fun toCacheEntry(sectionResultDO: SectionResultDO): SectionCacheEntry? {
        return if (sectionResultDO.hasItems())
            runCatching {
                SectionCacheEntry(1L, gson.toJson(sectionResultDO))
            }.getOrNull()
        else null
    }

    /**
     * Example: one item with two children yields three entities, in this order: the parent marked
     * as a main section, then its two children marked as not main. Missing or empty items yield an
     * empty list.
     */
    fun fromCacheEntry(cachedEntity: SectionCacheEntry): List<SectionEntity> {
        return gson.fromJson(cachedEntity.json, SectionResultDO::class.java)
            .data
            ?.items
            ?.takeIf { it.isNotEmpty() }
            ?.flatMap {
                createList().apply {
                    add(it.toSectionEntity(true))
                    // The inner `it` shadows the parent item and refers to each child in turn.
                    it.children?.forEach { add(it.toSectionEntity(false)) }
                }
            } ?: listOf()
    }
}
