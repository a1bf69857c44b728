/*
 * Sealed base for section items, so a when over its subtypes can be exhaustive.
 */
package sectionmodel

sealed class SectionItem
