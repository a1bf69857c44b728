/*
 * Feed view holder for the showcase entry, built on an inflated ErrorBinding layout whose retry
 * button opens the showcase through MelroTecViewModel. The factory wires that click before
 * constructing the holder, and bind only records the item.
 */
package melrotec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.Block
import feed.viewholder.CollapsibleViewHolder
import ui.binding.ErrorBinding

class MelroTecViewHolder private constructor(
    private val binding: ErrorBinding
) : CollapsibleViewHolder(binding.root, 855, 0.22f) {

    /**
     * Last item passed to bind, null before the first bind; only bind writes it.
     */
    var boundItem: Block? = null
        private set
    override fun onRecycled(){}

    override fun replayAnimation(){
        // An animation already past frame zero is moved to its end rather than restarted; only one
        // still at zero is played.
        if(binding.animation.progress>0){
            resetProgress()
        }else{
            binding.animation.playAnimation()
        }
    }

    private fun resetProgress(){
        binding.animation.progress=1.0f
    }
    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        boundItem = item
    }


    companion object Factory {
        fun create(
            parent: ViewGroup,
            melroTecViewModel: MelroTecViewModel
        ): MelroTecViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ErrorBinding.inflate(inflater, parent, false)
            binding.retryButton.setOnClickListener {
                handleButtonClick(
                    melroTecViewModel,
                    it
                )
            }
            return MelroTecViewHolder(
                binding = binding
            )
        }

        private fun handleButtonClick(
            melroTecViewModel: MelroTecViewModel,
            it: View?
        ) {
            melroTecViewModel.navigateToShowcase()
        }

    }

}
