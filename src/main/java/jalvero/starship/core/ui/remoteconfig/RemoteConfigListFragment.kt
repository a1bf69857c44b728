/*
 * Shows a list of remote config key/value entries that are passed in through the fragment's
 * arguments and drawn with Compose inside a ComposeView. onCreateView reads the entries and a
 * dark-mode flag, picks the Material color scheme, and hands the list to RemoteConfigList, which
 * draws one RemoteConfigRow per entry. Each row keeps its own dialog-open flag. Tapping a row
 * opens a dialog with the full key and value. Tapping the value text copies the entry through
 * copyToClipboard and shows a toast.
 */
package jalvero.starship.core.ui.remoteconfig

import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.remoteconfig.ui.RemoteConfigModel
import design.R
import app.android.clipboardManager

class RemoteConfigListFragment : Fragment() {

    @Composable
    fun RemoteConfigList(remoteConfigs: List<RemoteConfigModel>) {
        // Padding comes before background in the modifier chain, so the white fill covers only the
        // inner area and the padded margin is left unpainted.
        LazyColumn(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.remote_config_padding))
                .background(Color(android.graphics.Color.WHITE))
        ) {
            // The index is needed only for the divider check. For example, with 3 entries, indexes
            // 0 and 1 pass (less than 2), so two dividers are drawn.
            itemsIndexed(remoteConfigs) { index, remoteConfigModel ->
                RemoteConfigRow(remoteConfigModel)
                // Separator between rows, none after the last one
                if (index < remoteConfigs.size - 1) {
                    Divider(color = Color.Black, thickness = 2.dp)
                }
            }
        }
    }

    @Composable
    fun RemoteConfigRow(remoteConfigModel: RemoteConfigModel) {
        // The context is read here during composition because composition locals cannot be read
        // inside the non-composable click lambda below, which uses this captured value.
        val context = LocalContext.run {
            current
        }
        val padding = dimensionResource(R.dimen.remote_config_padding)
        // remember keeps the flag per row across recompositions, but the flag is not saved when
        // the fragment's view is recreated, so an open dialog closes.
        var openDialog by remember { mutableStateOf(false) }
        // Tapping the row shows the full entry in a dialog; tapping the value copies it
        Column(
            modifier = Modifier
                .clickable {
                    openDialog = true
                }
        ) {
            Text(
                text = remoteConfigModel.key,
                modifier = Modifier.padding(padding),
                fontSize = dimensionResource(R.dimen.remote_config_key_text_size).value.sp,
                fontWeight = FontWeight.Bold
            )
            // The value is cut to one line with an ellipsis, so the dialog is the place to read
            // all of it. This inner clickable handles taps on the value itself, so those taps copy
            // the entry instead of opening the dialog.
            Text(
                text = remoteConfigModel.value,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .clickable {
                        copyToClipboard(context, remoteConfigModel)
                    },
                fontSize = dimensionResource(R.dimen.remote_config_value_text_size).value.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The dialog is composed only while the flag is true. Dismissing it from outside and
            // pressing OK both reset the flag, which removes the dialog.
            if (openDialog) {
                AlertDialog(
                    onDismissRequest = {
                        openDialog = false
                    },
                    title = {
                        Text(
                            text = remoteConfigModel.key,
                            fontSize = dimensionResource(R.dimen.remote_config_key_text_size).value.sp
                        )
                    },
                    text = {
                        Text(
                            text = remoteConfigModel.value,
                            fontSize = dimensionResource(R.dimen.remote_config_value_text_size).value.sp
                        )
                    },
                    buttons = {
                        Row(
                            modifier = Modifier.padding(padding),
                            horizontalArrangement = Arrangement.End
                        ) {
                            Button(
                                onClick = {
                                    openDialog = false
                                },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(text = "OK")
                            }
                        }
                    }
                )
            }
        }
    }

    private fun copyToClipboard(context: Context, remoteConfigModel: RemoteConfigModel) {
        // The key becomes the clip's label and the value becomes the copied text.
        val clip = ClipData.newPlainText(remoteConfigModel.key, remoteConfigModel.value)
        context.clipboardManager.setPrimaryClip(clip)

        Toast.makeText(context, context.getString(R.string.toast_text), Toast.LENGTH_SHORT).show()
    }

    /**
     * requireArguments throws if the fragment was created without a Bundle. A missing dark-mode
     * key reads as false, giving the light scheme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val isDarkMode = requireArguments().getBoolean("INTENT_IS_DARK_MODE")
        // If the list extra is absent, an empty list is used, so the column renders with no rows.
        val remoteConfigs = requireArguments().getParcelableArrayList<RemoteConfigModel>("INTENT_EXTRA_REMOTE_CONFIG") ?: arrayListOf()

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme(
                    colors = if (isDarkMode) darkColors() else lightColors()
                ) {
                    RemoteConfigList(remoteConfigs = remoteConfigs)
                }
            }
        }
    }

    companion object
}
