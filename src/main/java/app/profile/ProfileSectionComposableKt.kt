/*
 * Lays out one profile section: an optional title above a colored content box that stacks an
 * optional subtitle, an optional description and then the caller's content. Spacing comes from a
 * SectionContentDimensions value, read by default from ProfileDimensionsLocal when the section is
 * composed.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import ca.brideria.android.lapressemobile.R

/**
 * Callers must always pass description, even if only as null. The default sectionContentDimensions
 * is read from ProfileDimensionsLocal.current each time this composes.
 */
@Composable
internal fun Section(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    description: String?,
    sectionContentDimensions: SectionContentDimensions = ProfileDimensionsLocal.current.sectionContentDimensions,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isNullOrEmpty skips both null and "", so no empty title row is drawn.
        if (!title.isNullOrEmpty()) {
            SectionTitle(title)
        }
        // The background is applied before the padding, so the padded margin is colored too, while
        // the title stays outside the colored box.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.containerBackgroundColor))
                .padding(sectionContentDimensions.paddingValues)
        ) {
            if (!subtitle.isNullOrEmpty()) {
                Subtitle(
                    subtitle,
                    modifier = Modifier.padding(
                        sectionContentDimensions.subtitlePaddingValues
                    )
                )
            }
            if (!description.isNullOrEmpty()) {
                Description(description)
            }
            // The caller's content gets its own padded column, so its spacing is set apart from
            // the subtitle and description above it.
            Column(
                modifier = Modifier.padding(
                    sectionContentDimensions.contentPaddingValues,
                ),
                content = content
            )
        }
    }
}
