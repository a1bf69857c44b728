/*
 * Shows the Braze content-cards feed and intercepts taps on cards. Once the view exists, it
 * installs a listener on the shared content-cards manager, and that listener opens an action
 * dialog for the tapped card.
 */
package jalvero.tordeno.app.admin.ui

import app.card.dialog.CardActionDialogFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import com.braze.models.cards.Card
import com.braze.ui.actions.IAction
import com.braze.ui.contentcards.ContentCardsFragment
import com.braze.ui.contentcards.listeners.IContentCardsActionListener
import com.braze.ui.contentcards.managers.BrazeContentCardsManager

class AdminBrazeContentFragment : ContentCardsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is stored on a process-wide singleton. It replaces any listener set
        // earlier, and nothing here removes it when this fragment goes away. It is set after
        // super.onViewCreated has run.
        BrazeContentCardsManager.instance.contentCardsActionListener =
            object : IContentCardsActionListener {
                override fun onContentCardClicked(
                    context: Context,
                    card: Card,
                    action: IAction?,
                ): Boolean {
                    // The dialog is attached to childFragmentManager, which ties it to this
                    // fragment's lifecycle. It receives the card and the action, which may be
                    // null.
                    CardActionDialogFragment(card, action).show(
                        childFragmentManager,
                        "content_card_action_dialog",
                    )
                    // Returning true tells Braze that the click was handled, so Braze skips its
                    // own default handling of the card's action.
                    return true
                }

                override fun onContentCardDismissed(context: Context, card: Card) {
                    // Unused
                }
            }
    }
}
