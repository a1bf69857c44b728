/*
 * One section entry pairing the entity with its selection and favorite flags.
 */
package sectionmodel

import app.section.SectionEntity

data class SectionItemModel(
    val section: SectionEntity,
    val isSelected: Boolean,
    val isFavorite: Boolean,
): SectionItem()
