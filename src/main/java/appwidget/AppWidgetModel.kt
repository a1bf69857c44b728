/*
 * Holds one feed entry's display-ready fields for a single widget row.
 */
package appwidget

data class AppWidgetModel(
    val imageString: String,
    val selfLink: String,
    val title: String,
    val supTitle: String?,
    val publicationTime: String,
    val updateTime: String?,
    val identifier: String
) {
    companion object
}
