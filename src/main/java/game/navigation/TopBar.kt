/*
 * Draws two 56 dp dark top bars. SelteViaTopBar always shows an end-aligned close button and an
 * uppercased title from resources. GameContainerTopBar watches the controller's back stack and,
 * depending on the current route, swaps between a start-aligned back button and an end-aligned
 * close button, with an optional centred header.
 */
package game.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.factory2.TextObject
import app.resources.R
import fonts.brandFontFamily as titleFontFamily
import app.textobject.TextObjectModel

@Composable
internal fun SelteViaTopBar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {

    val modifierWithConstrains = modifier
        .fillMaxWidth()
        .height(height = Dp(value = 56f))
        .background(color = Color(color = 0xFF222222))

    Box(modifier = modifierWithConstrains) {
        IconButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = onClose,
            content = { assembleClose() },
        )

        // Kotlin's uppercase() applies invariant-locale rules, so the title's casing does not
        // follow the device language.
        val textTitle = stringResource(id = R.string.game_archive_title).uppercase()
        Text(
            text = textTitle,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = titleFontFamily,
        )
    }
}

@Composable
internal fun GameContainerTopBar(
    navHostController: NavHostController,
    header: TextObjectModel?,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {

    val modifierWithConstrains = modifier
        .fillMaxWidth()
        .height(height = Dp(value = 56f))
        .background(color = Color(color = 0xFF222222))

    // Reading the entry as State makes this bar recompose on every navigation, which is what flips
    // the button below.
    val currentEntry by navHostController.currentBackStackEntryAsState()

    Box(modifier = modifierWithConstrains) {
        val currentRoute = currentEntry?.destination?.route

        // Null covers the moment before the graph has an entry, so "home" or null shows close,
        // while "game_web" shows back, which calls navigateUp to pop the stack.
        if (currentRoute != Route.HomeRoute.path && currentRoute != null) {
            IconButton(
                modifier = Modifier.align(Alignment.CenterStart),
                onClick = { navHostController.navigateUp() },
                content = { assembleBack() },
            )
        } else {
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = onClose,
                content = { assembleClose() },
            )
        }

        // A null header leaves the centre empty; the TextObject is placed after the button, so it
        // draws on top if they overlap.
        header?.let { TextObject(
            it, modifier = Modifier.align(Alignment.Center),
        ) }
    }
}
