package feed.placeholder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.factory2.TextModule
import app.loadingstate.LoadingStateDefaults
import app.loadingstate.placeholderBackground
import app.textobject.TextObjectModel

/**
 * The card a carousel shows in place of a post it has not loaded: a blank visual (unless
 * [noImage]) above the placeholder's [lead] text. [parentId] is the placeholder's own id.
 */
@Composable
fun PostPlaceholder(
    modifier: Modifier,
    parentId: String,
    lead: TextObjectModel,
    noImage: Boolean,
) {
    Column(modifier.placeholderBackground(LoadingStateDefaults.defaultEmptyStateLocal.current.containerRoundedCorner, LoadingStateDefaults.cardColor)) {
        if (!noImage) {
            Spacer(Modifier.weight(1f).fillMaxWidth().placeholderBackground())
        }
        TextModule(lead, Modifier.fillMaxWidth().padding(LoadingStateDefaults.defaultEmptyStateLocal.current.containerPadding), maxLines = 2)
    }
}
