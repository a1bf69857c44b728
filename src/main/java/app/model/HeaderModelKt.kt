/*
 * Returns the dark styles when useDark is true, otherwise the light styles.
 */
package app.model

fun HeaderModel.selectStyle(useDark: Boolean) = darkStyles.takeIf { useDark } ?: styles
