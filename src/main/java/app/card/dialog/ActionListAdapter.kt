/*
 * Shows a list of string pairs as rows of title and subtitle that can't be selected; getView fills
 * a row binding and keeps it in the row's tag, so recycled rows are refilled without inflating
 * again.
 */
package app.card.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import jalvero.tordeno.databinding.TextPairBinding
import kotlin.Pair

internal class ActionListAdapter(
    context: Context,
    params: List<Pair<String, String>>,
    private val inflater: LayoutInflater
) : ArrayAdapter<Pair<String, String>>(context, 0, params) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding =
            if (convertView != null) convertView.tag as TextPairBinding else TextPairBinding.inflate(inflater, parent, false)
        val item = getItem(position)
        binding.titleText.text = item?.first ?: ""
        binding.subtitleText.text = item?.second ?: ""

        // A row passed back as convertView is cast from this tag, so the tag must be set on every
        // row returned.
        binding.root.tag = binding
        return binding.root
    }

    override fun isEnabled(position: Int): Boolean {
        return false
    }
}
