/*
 * Common base for the rating dialogs. It gives the dialog window a transparent background and
 * inflates the layout named by each subclass. Subclasses set layoutResId in their init block.
 */
package app.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogs.BaseDialogFragment
import jalvero.tordeno.base.AppEventBus

sealed class BaseRatingDialog : BaseDialogFragment() {
    protected abstract val layoutResId: Int
    lateinit var navigationDirector: AppEventBus

    /**
     * The window background is made transparent, so only the inflated layout's own background
     * shows around the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    /**
     * This method is final, so subclasses can choose only which layout is inflated and not how.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResId, container)
    }
}
