package adholder

import android.view.ViewGroup
import android.widget.FrameLayout
import app.module.ModuleModel
import app.module.ModuleViewHolder
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * An ad row of a story. Ads are served by the ad SDK's stand-in, so the row holds its plain view
 * and shows no creative.
 */
class AdViewHolder private constructor(
    root: FrameLayout,
    private val adView: AdManagerAdView,
    private val viewModel: AdViewModel
) : ModuleViewHolder(root) {

    override fun bind(item: ModuleModel) {
        viewModel.module = item as AdModuleModel
    }

    override fun unbind() {
        adView.pause()
    }

    override fun reset() {
        viewModel.module = null
    }

    class Factory {
        fun create(parent: ViewGroup, viewModel: AdViewModel): AdViewHolder {
            val root = FrameLayout(parent.context)
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val adView = AdManagerAdView(parent.context)
            root.addView(adView)
            return AdViewHolder(root, adView, viewModel)
        }
    }

    companion object {
        val factory = Factory()
    }
}
