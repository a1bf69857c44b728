/*
 * Builds a search entry bar with a rounded, bordered row holding a search icon, a single-line text
 * field and an optional clear icon. It is used either as a live entry with a result count, or as a
 * disabled, clickable placeholder that can show a login dialog. Both variants go through
 * entryParent, which reads LocalDialogDimensions inside ProvideDialogDimensions, and the row
 * composables read the same local for sizes and paddings. The text field requests focus 500 ms
 * after it appears and drops focus whenever keyboardAsState, driven by global layout callbacks on
 * the hosting view, reports the soft keyboard closed.
 */
package app.search.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.delay
import fonts.robotoStyles
import app.login.dimensions.DialogMessage
import app.login.dimensions.DialogMessageDimensions
import app.login.dimensions.BasicLoginAlertDialog
import app.search.R
import app.design.R as DesignR

/**
 * This view holds the icons and text fields for entry.
 */

@Suppress("ComposableFunctionBody")
@Composable
fun searchArticleTextFieldRow(
    text: String,
    onValueChange: ((String) -> Unit)?,
    onTextCleared: (() -> Unit)?,
    modifier: Modifier,
) {
    // One dimensions object supplies the border width, corner radii, icon sizes and paddings for
    // the whole row.
    val rowDimensions = LocalDialogDimensions.current
    // The clip comes after border and background in the chain, so it shapes only the row's
    // children with clipCornerRadius, not the border and fill drawn with cornerRadius.
    Row(
        modifier = modifier
            .border(
                rowDimensions.borderWidth,
                colorResource(DesignR.color.search_field_border),
                RoundedCornerShape(rowDimensions.cornerRadius)
            )
            .background(
                colorResource(DesignR.color.search_field_background),
                RoundedCornerShape(rowDimensions.cornerRadius)
            )
            .clip(RoundedCornerShape(rowDimensions.clipCornerRadius)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_search),
            contentDescription = stringResource(R.string.search_icon_description),
            Modifier
                .padding(start = rowDimensions.iconHorizontalPadding)
                .width(rowDimensions.searchIconSize)
                .height(rowDimensions.searchIconSize),
            tint = colorResource(DesignR.color.search_field_content)
        )
        // Weight 1f gives the field all the width left after the icons. The remembered no-op
        // lambda keeps one instance across recompositions when no listener is given.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // Without a change listener the field is shown disabled.
            searchArticleTextField(text, onValueChange ?: remember { { _: String -> } }, onValueChange != null)
        }
        // The clear icon needs both non-empty text and a callback. loginDialogContent passes ""
        // and null, so the placeholder never shows it.
        if (text.isNotEmpty() && onTextCleared != null) {
            // Clickable sits before size, so the touch target is the full clearIconSize square,
            // while the inner clearIconPadding only shrinks the drawn glyph. The unbounded ripple
            // may spread beyond that square.
            Icon(
                painterResource(R.drawable.ic_clear),
                contentDescription = stringResource(R.string.clear_search_description),
                Modifier
                    .padding(end = rowDimensions.iconHorizontalPadding)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = onTextCleared
                    )
                    .size(rowDimensions.clearIconSize, rowDimensions.clearIconSize)
                    .padding(rowDimensions.clearIconPadding),
                tint = Color.LightGray
            )
        }
    }
}

/**
 * Returns a State that starts as Closed and is recomputed on every global layout pass of the
 * current view, so readers recompose when the keyboard shows or hides.
 */
@Composable
fun keyboardAsState(): State<KeyboardState> {
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current
    // The effect is keyed on the view, so a new view gets a fresh listener and the old one is
    // removed in onDispose.
    DisposableEffect(view) {
        fun updateState() {
            // The keyboard counts as open when it covers more than 15% of the root view.
            val rect = Rect()
            // The frame is filled with the window's visible area, whose bottom edge moves up when
            // the keyboard covers part of the window.
            view.getWindowVisibleDisplayFrame(rect)

            val screenHeight = view.rootView.height
            // Example: with a root height of 2000 and rect.bottom of 1200, the gap is 800, which
            // is more than 300 (15%), so the state is Opened. A 100 px navigation bar gives 100,
            // so the state stays Closed.
            val keypadHeight = screenHeight - rect.bottom
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                KeyboardState.Opened
            } else {
                KeyboardState.Closed
            }
        }

        val listener = ViewTreeObserver.OnGlobalLayoutListener { updateState() }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Removing the listener stops layout callbacks from writing state after this composable
        // leaves the composition.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return keyboardState
}

/**
 * Shared shell for both entry variants. It applies the background and padding with no bottom
 * padding, and the caller's modifier is appended last so it acts on the same Box.
 */
@Composable
private fun entryParent(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    ProvideDialogDimensions {
        val contentDimensions = LocalDialogDimensions.current
        val focusManager = LocalFocusManager.current
        Box(
            Modifier
                .background(colorResource(DesignR.color.search_entry_background))
                .padding(
                    start = contentDimensions.horizontalPadding,
                    top = contentDimensions.topPadding,
                    end = contentDimensions.horizontalPadding
                )
                // Tapping outside the text field clears the focus.
                .pointerInput(Unit) {
                    // Any tap reaching the shell that the field does not consume drops focus from
                    // the text field.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
                .then(modifier),
            content = content
        )
    }
}

/**
 * Live variant: the editable row plus a result count label, with both texts owned by the caller.
 */
@Composable
fun searchArticleEntryFieldContent(
    text: String,
    nbResult: String,
    onValueChange: (String) -> Unit,
    onTextCleared: () -> Unit
) = entryParent {
    searchArticleEntryFieldInner(
        text,
        onValueChange,
        onTextCleared,
        nbResult
    )
}

/**
 * Placeholder variant: the whole shell is clickable with no visual indication, and its row is the
 * disabled field from loginDialogContent.
 */
@Composable
fun searchArticleEntryFieldWithLoginDialog(
    loginDialogReady: Boolean,
    onClick: () -> Unit,
    onLoginDialogCta: () -> Unit,
    onLoginDialogDismissed: () -> Unit
) = entryParent(
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
) {
    loginDialogContent(
        loginDialogReady,
        onLoginDialogCta,
        onLoginDialogDismissed
    )
}

/**
 * Lays out the field row with weight 1f beside the fixed-width result count, so the field takes
 * the remaining width.
 */
@Composable
private fun BoxScope.searchArticleEntryFieldInner(
    text: String,
    onValueChange: (String) -> Unit,
    onTextCleared: () -> Unit,
    nbResult: String,
) {
    val innerDimensions = LocalDialogDimensions.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        searchArticleTextFieldRow(
            text,
            onValueChange,
            onTextCleared,
            Modifier.weight(1f)
        )

        // The count's width is fixed, so the field keeps the same width whatever the length of
        // nbResult. The first padding lies outside that width and the second lies inside it.
        Text(
            text = nbResult,
            modifier = Modifier
                .padding(start = innerDimensions.textPadding)
                .width(innerDimensions.resultCountWidth)
                .padding(
                    start = innerDimensions.resultCountStartPadding,
                    end = innerDimensions.resultCountEndPadding
                ),
            color = colorResource(DesignR.color.search_result_count),
            fontSize = innerDimensions.titleFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoStyles,
            letterSpacing = innerDimensions.letterSpacing,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
private fun BoxScope.loginDialogContent(
    loginDialogReady: Boolean,
    onLoginDialogCta: () -> Unit,
    onLoginDialogDismissed: () -> Unit,
) {
    // Empty text and null callbacks give a disabled field showing only the hint, with no clear
    // icon.
    searchArticleTextFieldRow(
        "",
        null,
        null,
        Modifier.fillMaxWidth()
    )
    // The dialog exists only while loginDialogReady is true. Its CTA and dismiss callbacks go
    // straight to the caller, who must flip the flag to hide it.
    if (loginDialogReady) {
        val titleDimensions = LocalDialogDimensions.current.dialogDimensions
        val messageDimensions = LocalDialogDimensions.current.dialogMessageDimensions
        BasicLoginAlertDialog(
            onLoginDialogCta,
            onLoginDialogDismissed,
            titleDimensions,
            R.string.search_login_dialog_title
        ) {
            loginDialogCta(messageDimensions)
        }
    }
}

@Composable
private fun loginDialogCta(dialogDimensions: DialogMessageDimensions) {
    Box(contentAlignment = Alignment.TopCenter) {
        // The icon fills the dialog width at a 1:1 ratio, so it is a square as wide as the dialog.
        // Its null description marks it as decorative.
        Icon(
            painterResource(R.drawable.ic_search),
            null,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(start = dialogDimensions.backgroundIconPaddingStart),
            tint = colorResource(DesignR.color.login_dialog_icon)
        )
    }
    DialogMessage(
        dialogDimensions,
        R.string.search_login_dialog_message
    )
}

@Composable
fun searchArticleTextField(
    text: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean
) {
    // The remembered requester stays tied to the same BasicTextField across recompositions, so the
    // delayed request targets it.
    val focusRequester = remember { FocusRequester() }
    val fieldDimensions = LocalDialogDimensions.current
    val localFocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Reading through the delegate subscribes this composable, so every keyboard change triggers
    // the focus check below.
    val keyboardState by keyboardAsState()
    // Focus the field after a short delay.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into the composition, not on recomposition.
        delay(500)
        focusRequester.requestFocus()
    }
    // This runs on every recomposition while Closed, including the first one, which comes before
    // the delayed focus request because the initial state is Closed.
    if (keyboardState == KeyboardState.Closed) {
        localFocusManager.clearFocus()
    }
    // The hint and the field share the parent Box and the same padding, so the hint sits under the
    // empty field as a placeholder and disappears once text exists.
    if (text.isEmpty()) {
        Text(
            text = stringResource(R.string.search_hint),
            Modifier
                .padding(fieldDimensions.textPadding)
                .fillMaxWidth(),
            color = colorResource(DesignR.color.search_field_hint),
            fontSize = fieldDimensions.fontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoStyles,
            letterSpacing = fieldDimensions.letterSpacing,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // On the search action the current text is sent again to onValueChange and the keyboard is
    // hidden. Once layout reports the keyboard gone, the check above clears focus.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .padding(fieldDimensions.textPadding)
            .fillMaxWidth()
            .focusRequester(focusRequester),
        enabled = enabled,
        textStyle = TextStyle(
            color = colorResource(DesignR.color.search_field_content),
            fontSize = fieldDimensions.fontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoStyles,
            letterSpacing = fieldDimensions.letterSpacing
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                onValueChange(text)
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        cursorBrush = SolidColor(colorResource(DesignR.color.search_field_content))
    )
}
