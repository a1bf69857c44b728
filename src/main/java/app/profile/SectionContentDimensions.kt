package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Paddings of a section's container (Section): around the whole container, under its subtitle and
 * around its content; contentPadding is the account block's own inset.
 */
open class SectionContentDimensions(
    val paddingValues: PaddingValues = PaddingValues(16.dp),
    val subtitlePaddingValues: PaddingValues = PaddingValues(bottom = 4.dp),
    val contentPaddingValues: PaddingValues = PaddingValues(0.dp),
    val contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    /** A section that ends with a button: padding sets the button apart from the text above it. */
    class ButtonSectionContentDimensions(
        val padding: PaddingValues = PaddingValues(top = 16.dp),
    ) : SectionContentDimensions(contentPaddingValues = PaddingValues(top = 16.dp))
}
