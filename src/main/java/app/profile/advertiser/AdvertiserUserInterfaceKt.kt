/*
 * Builds an advertiser settings screen in Jetpack Compose from a stack of sections that read their
 * values from a PreferenceViewModel and write each edit back through its setters. Advertiser lays
 * the sections out top to bottom. Each section is a stateless composable that receives a current
 * value and a change callback, so the view model keeps all of the state. Text, radio and switch
 * edits reach the view model as they happen. The save button makes a separate call to save and
 * then shows a confirmation snackbar from its own nested Scaffold.
 */
package app.profile.advertiser

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.settings2.PreferenceViewModel
import app.textobject.stripPlatformStyle
import fonts.appFontFamily
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import jalvero.tordeno.base.service.PreferenceServiceImpl
import profile.LocalDimensions
import app.profile.drawSectionDivider
import profile.settings.components.SwitchSetting
import java.util.Locale

/**
 * Sections appear in a fixed order: the ad unit field, the native block, the custom rendering
 * switch, then the save button. Every field shows what the view model getters return, so an edit
 * becomes visible only when the updated value is read on a later composition.
 */
@Composable
fun Advertiser(
    viewModel: PreferenceViewModel
) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.backgroundColor)),
        verticalArrangement = Arrangement.Top,
    ) {

        // The ad unit text is read from viewModel.language and written through setLanguage.
        AdUnitBlock(
            adUnit = viewModel.getLanguage().value,
            onAdUnitChanged = viewModel::setLanguage
        )

        // The radio selection is read from timeZone and written through
        // setTimeZone. The native ad unit text is read from edition.
        NativeAdUnitBlock(
            adUnit = viewModel.getTimeZone().value,
            nativeAdUnit = viewModel.getEdition().value,
            onAdUnitChanged = viewModel::setTimeZone,
            onNativeAdUnitChanged = viewModel::setEdition
        )
        // The switch both reads and writes the notificationsEnabled preference.
        // CustomRenderingSwitch sends the opposite of the value passed here, not the value the
        // switch reports.
        CustomRenderingSwitch(
            checked = viewModel.getNotificationsEnabled().value,
            onChange = viewModel::setNotificationsEnabled
        )

        // The setters above run on every edit, so saving is a separate step.
        SaveAdUnitButton(onClick = viewModel::save)
    }
}

/**
 * Every CustomTextField uses this as its Done keyboard action. The scope argument only matches the
 * KeyboardActions receiver and is never read.
 */
private fun clearFocusOnDone(
    focusManager: FocusManager,
    @Suppress("UNUSED_PARAMETER") keyboardActionScope: KeyboardActionScope,
) {
    focusManager.clearFocus()
}

@Composable
private fun NativeAdUnitBlock(
    adUnit: String,
    nativeAdUnit: String,
    onAdUnitChanged: (String) -> Unit,
    onNativeAdUnitChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding is applied before the background, so the top gap shows the parent's background
    // and sets this block apart from the one above.
    Column(
        modifier = modifier
            .padding(
                top = LocalDimensions.current.paddingSectionSeparation
            )
            .background(colorResource(R.color.containerBackgroundColor)),
        verticalArrangement = Arrangement.Top,
    ) {
        AdvertiserTitle(R.string.advertiser_native_ad_title)

        drawSectionDivider()

        // The radio row and the text field below write through different callbacks, so they edit
        // two independent values.
        TripleRadioButton(
            adUnit = adUnit,
            onSelected = onAdUnitChanged
        )

        AdvertiserSubtitle(R.string.advertiser_ad_unit_title)

        CustomTextField(nativeAdUnit, onNativeAdUnitChanged)
    }
}

@Composable
private fun SaveAdUnitButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // rememberScaffoldState keeps the same snackbar host across recompositions, so a snackbar
    // started from a click stays on screen while the button redraws.
    val scaffoldState = rememberScaffoldState()
    // This scope is tied to the composition. If the button leaves the screen, the coroutine is
    // cancelled, and so is a snackbar that is still pending.
    val scope = rememberCoroutineScope()
    // The context is captured during composition because stringResource is composable and cannot
    // be called from the click handler.
    val context = LocalContext.current

    // The nested Scaffold exists only to host the snackbar. Its transparent background keeps the
    // screen colour showing through.
    Scaffold(
        scaffoldState = scaffoldState,
        backgroundColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = { saveAdUnitAndShowSnackbar(onClick, scope, scaffoldState, context) },
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAdvertiserDimensions.current.saveAdUnitButtonPaddingHorizontal,
                        top = LocalAdvertiserDimensions.current.saveAdUnitButtonPaddingTop,
                        end = LocalAdvertiserDimensions.current.saveAdUnitButtonPaddingHorizontal
                    ),
                shape = RoundedCornerShape(LocalAdvertiserDimensions.current.saveAdUnitButtonRadius),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.colorPrimary),
                    contentColor = colorResource(R.color.labelColor)
                )

            ) {
                Text(
                    text = stringResource(R.string.advertiser_save_ad_unit),
                )
            }
        }
    }
}

/**
 * onClick runs synchronously before the snackbar is launched, so the save call has already
 * returned when the message appears.
 */
private fun saveAdUnitAndShowSnackbar(
    onClick: () -> Unit,
    scope: CoroutineScope,
    scaffoldState: ScaffoldState,
    context: Context,
) {
    onClick()
    scope.launch {
        // showSnackbar suspends until the snackbar is dismissed or times out. A second click while
        // one is showing makes the new message wait its turn.
        scaffoldState.snackbarHostState.showSnackbar(
            context.resources.getString(R.string.advertiser_ad_unit_saved)
        )
    }
}

/**
 * Draws one labelled radio button per activation state and marks the one whose value equals
 * adUnit.
 */
@Composable
private fun TripleRadioButton(adUnit: String, onSelected: (String) -> Unit, modifier: Modifier = Modifier) {
    // wrapContentWidth, applied after fillMaxWidth, shrinks the row to its buttons and centres it
    // in the full width.
    Row(
        modifier = modifier.fillMaxWidth()
            .wrapContentWidth()
            .padding(
                top = LocalAdvertiserDimensions.current.multipleRadioButtonPaddingTop,
            ),
        horizontalArrangement = Arrangement.End,
    ) {
        // Entries come in declaration order. There are exactly three, because the exhaustive when
        // in toDisplayLabel covers three without an else.
        PreferenceServiceImpl.PreferenceTypes.ActivationState.entries.forEach { state ->
            Column(modifier = Modifier
                .padding(horizontal = LocalAdvertiserDimensions.current.radioButtonPaddingHorizontal),
                horizontalAlignment = Alignment.CenterHorizontally
                ) {
                Text(
                    state.toDisplayLabel(),
                    color = colorResource(R.color.labelColor),
                )
                // Selection is a plain string comparison. If adUnit is ACTIVATED.value, only the
                // middle column in declaration order is selected. If adUnit matches no entry, an
                // empty string for example, no button is selected until one is clicked.
                RadioButton(
                    selected = adUnit == state.value,
                    onClick = {  onSelected(state.value) }
                )
            }
        }
    }
}

/**
 * The labels are fixed French strings, not resources, so they do not follow the device language.
 * Because the when has no else, adding an enum entry stops compilation until it gets a label here.
 */
fun PreferenceServiceImpl.PreferenceTypes.ActivationState.toDisplayLabel(): String =
    when (this) {
        PreferenceServiceImpl.PreferenceTypes.ActivationState.DEFAULT -> "Défaut"
        PreferenceServiceImpl.PreferenceTypes.ActivationState.ACTIVATED -> "Activé"
        PreferenceServiceImpl.PreferenceTypes.ActivationState.DEACTIVATED -> "Désactivé"
    }

/**
 * This block has no top padding, unlike the other blocks, since it sits first on the screen.
 */
@Composable
private fun AdUnitBlock(
    adUnit: String,
    onAdUnitChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(colorResource(R.color.containerBackgroundColor)),
        verticalArrangement = Arrangement.Top,
    ) {


        AdvertiserTitle(R.string.advertiser_ad_title)

        drawSectionDivider()

        AdvertiserSubtitle(R.string.advertiser_ad_unit_title)

        CustomTextField(adUnit, onAdUnitChanged)
    }
}


@Composable
private fun AdvertiserSubtitle(
    @StringRes title: Int
) {
    // Subtitle for the settings
    val text = stringResource(title)

    Text(
        text,
        modifier = Modifier
            .padding(
                start = LocalAdvertiserDimensions.current.subtitlePaddingStart,
                top = LocalAdvertiserDimensions.current.subtitlePaddingTop,
                bottom = LocalAdvertiserDimensions.current.subtitlePaddingBottom,
            ),
        color = colorResource(R.color.labelColor),
        fontSize = LocalDimensions.current.titleTextSize,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily,
        style = LocalTextStyle.current.stripPlatformStyle()
    )
}


@Composable
private fun AdvertiserTitle(
    @StringRes title: Int
) {
    // Title for the settings
    val text = stringResource(title).uppercase(Locale.ROOT)

    Text(
        text,
        modifier = Modifier
            .padding(
                start = LocalDimensions.current.startPaddingAlignment,
                top = LocalDimensions.current.advertiser.paddingTopTitle,
                bottom = LocalDimensions.current.advertiser.paddingBottomTitle,
            ),
        color = colorResource(R.color.labelColor),
        fontSize = LocalDimensions.current.titleTextSize,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily,
        style = LocalTextStyle.current.stripPlatformStyle()
    )
}

@Composable
private fun CustomRenderingSwitch(
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before the background, as in NativeAdUnitBlock, so the separating gap stays
    // uncoloured.
    Column(
        modifier = modifier
            .padding(
                top = LocalDimensions.current.paddingSectionSeparation
            )
            .background(colorResource(R.color.containerBackgroundColor)),
        verticalArrangement = Arrangement.Top,
    ) {
        // The reported new value is ignored and the passed state is flipped instead. If checked is
        // false, a tap calls onChange(true).
        SwitchSetting(
            stringResource(R.string.advertiser_ad_custom_rendering),
            null,
            checked = checked,
            onSwitchValueChanged = { onChange(!checked) },
        )
    }
}

@Composable
private fun CustomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The focus manager is read here because composition locals cannot be read inside the Done
    // lambda.
    val focusManager = LocalFocusManager.current

    // The field is fully controlled: each keystroke goes to onValueChange, and the text shown is
    // only what value holds on the next composition. The focused and unfocused borders share one
    // colour, so focus does not change the outline. singleLine keeps the text on one line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
                .padding(
                    start = LocalAdvertiserDimensions.current.textFieldPaddingStart,
                    end = LocalAdvertiserDimensions.current.textFieldPaddingEnd,
                    bottom = LocalAdvertiserDimensions.current.textFieldPaddingBottom,
                ),
        textStyle = TextStyle(
            color = colorResource(R.color.labelColor),
            fontSize = LocalAdvertiserDimensions.current.textFieldTextSize,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
            letterSpacing = LocalDimensions.current.letterSpacing
        ),
        shape = RoundedCornerShape(LocalAdvertiserDimensions.current.textFieldRadius),

        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = colorResource(R.color.containerBackgroundColor),
            focusedBorderColor = colorResource(R.color.profile_gray_textfield_border),
            unfocusedBorderColor = colorResource(R.color.profile_gray_textfield_border)
        ),

        keyboardActions = KeyboardActions(
            onDone = { clearFocusOnDone(focusManager, this) }
        ),
        singleLine = true
    )
}
