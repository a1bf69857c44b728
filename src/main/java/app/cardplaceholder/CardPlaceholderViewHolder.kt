/*
 * Binds a placeholder card row by running the base bind and then resetting the
 * CardPlaceholderLayout that must be this holder's root view.
 */
package app.cardplaceholder

import android.view.View
import app.module.ModuleModel
import app.module.ModuleViewHolder
import jalvero.tordeno.card.vertical.widget.CardPlaceholderLayout

class CardPlaceholderViewHolder(root: View) : ModuleViewHolder(root) {
    override fun bind(item: ModuleModel) {
        super.bind(item)
        val cardPlaceholderLayout = itemView as CardPlaceholderLayout
        cardPlaceholderLayout.resetState()
    }
}
