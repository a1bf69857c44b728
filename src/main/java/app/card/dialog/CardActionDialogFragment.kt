package app.card.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import kotlin.collections.toList
import ca.brideria.android.lapressemobile.R
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction

/**
 * Shows a card's extras as a read-only list, with a cancel button and, when an action is given, an
 * open button.
 */
class CardActionDialogFragment(
    private val card: Card? = null,
    private val action: IAction? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Re-created by the system (a rotation, a restored process), the dialog has no card, which
        // no saved state holds: it closes.
        if (card == null) dismiss()

        val adapter = ListView(context)

        adapter.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // The card's extras fill the rows as title and subtitle pairs.
        adapter.adapter = ActionListAdapter(
            activity.applicationContext,
            card?.extras.orEmpty().toList(),
            activity.layoutInflater
        )

        // The cancel listener is empty, so the button only closes the dialog.
        val builder = AlertDialog.Builder(activity)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setView(adapter)

        // The open button is only offered when the card has an action to run
        if (action != null) {
            builder.setPositiveButton(R.string.open) { _, _ -> action.execute(requireContext()) }
        }

        return builder.create()

    }
}
