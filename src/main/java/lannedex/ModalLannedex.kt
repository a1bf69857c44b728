/*
 * Renders a flash-news item as a modal bottom sheet over the feed. The caller's UI state gates
 * whether anything is composed, the view model supplies the header, date, title and body texts,
 * and one dimensions object sets every size, padding and the scrim's opacity. The sheet's own
 * dismissal and the close button share a single callback, so the caller handles both in one place.
 */
package lannedex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.feed.lannedex.LannedexPresenter
import app.feed.lannedex.getDefaultDimensions
import ca.brideria.android.lapressemobile.R
import flashnewsui.LannedexViewModel

/**
 * The flash news as a bottom sheet over the feed: its header with a close button, its date, title
 * and content. Closing (the button or back) calls onClose; the sheet leaves when its caller stops
 * showing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalLannedex(
    sheetState: SheetState,
    uiState: LannedexPresenter.UiState,
    viewModel: LannedexViewModel,
    onClose: () -> Unit,
) {
    // When the flag is false nothing is composed, so neither sheet nor scrim is left on screen.
    if (!uiState.shouldDisplayLannedex) return
    val dimensions = getDefaultDimensions().current
    // onDismissRequest fires for back, a scrim tap or a swipe down, so each of these reaches
    // onClose just as the close button does; the scrim is black at the alpha the dimensions give.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = dimensions.getScrimAlpha()),
    ) {
        // The horizontal padding frames every row below, and the bottom padding keeps the last
        // text off the sheet's lower edge.
        Column(
            Modifier
                .padding(horizontal = dimensions.getPaddingHorizontal())
                .padding(bottom = dimensions.getPaddingModalBottom())
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(vertical = dimensions.getPaddingHeaderVertical()),
            ) {
                // Weight 1f gives the header all the width the close button leaves, so the button
                // stays at the row's end and a long header wraps instead of pushing it out.
                Text(
                    viewModel.header,
                    fontSize = dimensions.getHeaderFontSize(),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = onClose) {
                    Text(stringResource(R.string.lannedex_close), fontSize = dimensions.getCloseFontSize())
                }
            }
            HorizontalDivider(thickness = dimensions.getDividerHeight())
            // An empty date is left out entirely, so no blank line or extra top padding takes its
            // place; title and content have no such check and are drawn even when empty.
            if (viewModel.date.isNotEmpty()) {
                Text(
                    viewModel.date,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(top = dimensions.getPaddingContentVertical()),
                )
            }
            Text(
                viewModel.title,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(top = dimensions.getPaddingContentVertical()),
            )
            // Only the content has bottom padding, which spaces the last text from the bottom of
            // the sheet.
            Text(
                viewModel.content,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(
                    top = dimensions.getPaddingContentVertical(),
                    bottom = dimensions.getPaddingTextBottom(),
                ),
            )
        }
    }
}
