/*
 * Base holder for placeholder rows, each exposing an optional video presenter.
 */
package app.cardplaceholder

import android.view.View
import app.module.ModuleViewHolder
import app.player.BaseVideoPresenter

abstract class PlaceholderViewHolder(root: View) : ModuleViewHolder(root) {
    abstract val card: BaseVideoPresenter?
}
