/*
 * Builds an archive screen: a top bar with a close action, then a column with a tab row, a
 * progress filter view and a paged content list. One LazyListState and one coroutine scope are
 * shared across the column. Tab clicks and progress-filter clicks both scroll that shared list
 * back to its top before passing the event to the caller. The first selected tab is resolved from
 * uiState once for each initialType.
 */
package jalvero.tordeno.game.ui.archives

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.paging.PagingData
import fenvelor.SelteViaProgressView
import game.archives.list.GameContentListContainer
import game.navigation.SelteViaTopBar
import seltevia.SelteViaEntry
import seltevia.SelteViaFilter
import seltevia.SelteViaTabInfo
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.analytics2.DrawableIds
import ui.archives.tab.SelteViaTabView

@Composable
fun SelteViaMainScreen(
    isPagingEnabled: Boolean,
    pagingStateFlow: StateFlow<PagingData<SelteViaEntry>>,
    uiState: SelteViaViewModel.ArchiveState,
    initialType: String,
    onClose: () -> Unit,
    onTabClicked: (selteViaTabInfo: SelteViaTabInfo) -> Unit,
    onItemClicked: (selteViaEntry: SelteViaEntry) -> Unit,
    onSelteViaProgressClicked: (selteViaFilter: SelteViaFilter) -> Unit,
    onGameListLoaded: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same list state goes to GameContentListContainer, so scroll calls from the tab and
    // progress handlers move that list.
    val listState = rememberLazyListState()
    // scrollToItem is a suspend function, so the click handlers need this composition-bound scope
    // to launch it.
    val scope = rememberCoroutineScope()
    // Keyed only on initialType, so a later change to uiState.tabs does not re-pick this tab while
    // initialType stays the same.
    val selectedTab = remember(initialType) {
        // If no tab id equals initialType, the first tab is used; first() throws when tabs is
        // empty, so at least one tab is required.
        uiState.tabs.firstOrNull { it.id == initialType } ?: uiState.tabs.first()
    }

    // Descendants that read DefaultSelteViaDimensions get the default dimension set.
    CompositionLocalProvider(
        DefaultSelteViaDimensions provides SelteViaDimensions.defaultSelteViaDimensions()
    ) {
        Scaffold(
            modifier = modifier
                .background(colorResource(DrawableIds.scaffoldBackground))
                .systemBarsPadding(),
            topBar = { SelteViaTopBar(onClose = onClose) }
        ) { innerPadding ->
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(colorResource(DrawableIds.contentBackground))
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SelteViaTabView(
                    initalTab = selectedTab,
                    tabs = uiState.tabs,
                    onTabClicked = { tab ->
                        // Switching the selection brings the list back to its first item
                        scope.launch {
                            // The scroll runs in a launched coroutine, so onTabClicked below runs
                            // without waiting for the scroll to finish.
                            listState.scrollToItem(0, 0)
                        }
                        onTabClicked(tab)
                    }
                )

                SelteViaProgressView(
                    currentSelteViaProgress = uiState.currentProgress,
                    onSelteViaProgressClicked = { filter ->
                        scope.launch {
                            // This resets the list for a new progress filter in the same way as a
                            // tab switch, without waiting before the callback.
                            listState.scrollToItem(0, 0)
                        }
                        onSelteViaProgressClicked(filter)
                    },
                )

                // isPagingEnabled is passed through as isScrollActive.
                GameContentListContainer(
                    isScrollActive = isPagingEnabled,
                    uiState = uiState,
                    pagingStateFlow = pagingStateFlow,
                    lazyListState = listState,
                    onItemClicked = onItemClicked,
                    onGameListLoaded = onGameListLoaded
                )
            }
        }
    }
}
