/*
 * Builds a SwitchInfoFragment with the URL and type stored under the argument keys the fragment
 * reads in onCreateView.
 */
package app.killswitch

import android.os.Bundle

class SwitchInfoFragmentFactory {
    fun createFragment(killSwitchType: SwitchType, url: String) = SwitchInfoFragment().also { fragment ->
        fragment.arguments = Bundle().also {
            it.putString(BUNDLE_SWITCH_URL, url)
            it.putSerializable(BUNDLE_SWITCH_TYPE, killSwitchType)
        }
    }
}
