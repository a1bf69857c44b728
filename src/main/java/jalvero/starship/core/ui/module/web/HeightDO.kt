/*
 * Holds the height that the page's JSON message carries, kept as text.
 */
package jalvero.starship.core.ui.module.web

internal class HeightDO(val height: String)
