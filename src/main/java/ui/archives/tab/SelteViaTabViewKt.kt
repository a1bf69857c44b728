/*
 * Draws a horizontally scrolling row of tabs, with the selected index kept in saveable state so it
 * survives recreation. The first selection is the position of initalTab in tabs. A click stores
 * the new index, then reports the tab to the caller. The indicator slot is empty, so only the text
 * colour marks the selected tab.
 */
package ui.archives.tab

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import seltevia.SelteViaTabInfo
import jalvero.tordeno.game.ui.archives.DefaultSelteViaDimensions
import androidx.compose.ui.text.font.FontWeight
import resources.R
import app.font2.TextStyles

@Composable
fun SelteViaTabView(
    initalTab: SelteViaTabInfo,
    tabs: List<SelteViaTabInfo>,
    onTabClicked: (SelteViaTabInfo) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = DefaultSelteViaDimensions.current

    // rememberSaveable has no keys here, so later changes to tabs or initalTab do not reset the
    // stored index.
    val selectedTab = rememberSelectedTab(tabs, initalTab)

    ScrollableTabRow(
        selectedTabIndex = selectedTab.selectedIndex,
        modifier = modifier.height(dimensions.scrollableTabRowEdgeHeight),
        backgroundColor = colorResource(R.color.game_archive_tab_background),
        edgePadding = dimensions.scrollableTabRowEdgePadding,
        indicator = TabSingletons.tabLambda,
    ) {
        // The index from forEachIndexed is compared with the stored index to mark and colour the
        // selected tab.
        tabs.forEachIndexed { index, tab ->

            Tab(
                selected = selectedTab.selectedIndex == index,
                onClick = {
                    selectedTab.selectedIndex = index
                    onTabClicked(tab)
                },
            ) {
                val color =
                    if (selectedTab.selectedIndex == index) {
                        colorResource(R.color.game_archive_tab_text_selected)
                    }
                    else {
                        colorResource(R.color.game_archive_tab_text_unselected)
                    }
                Text(
                    text = tab.name,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(dimensions.scrollableTabRowTextPadding),
                    color = color,
                    fontSize = dimensions.scrollableTabRowTextFontSize,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = TextStyles.rubrikStyles,
                )
            }
        }
    }
}

@Composable
private fun rememberSelectedTab(tabs: List<SelteViaTabInfo>, initalTab: SelteViaTabInfo): MutableIntState {
    // If initalTab is not in tabs, indexOf gives -1 and no tab starts out selected.
    val selectedTab = rememberSaveable { mutableIntStateOf(tabs.indexOf(initalTab)) }
    return selectedTab
}

/**
 * Reads and writes the state's value under a clearer name, so writes still trigger recomposition.
 */
private var MutableIntState.selectedIndex: Int
    get() = value
    set(value) { this.value = value }
