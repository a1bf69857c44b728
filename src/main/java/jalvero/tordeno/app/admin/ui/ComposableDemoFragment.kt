/*
 * Shows a Compose demo screen: onCreateView returns a ComposeView whose content comes from
 * ComposableDemoContent.demoLayout().
 */
package jalvero.tordeno.app.admin.ui

import adminsupport.ComposableDemoContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class ComposableDemoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // demoLayout() is called on every view creation, and its result is passed straight to
        // setContent as the composable content.
        setContent(content = ComposableDemoContent.demoLayout())
    }
}
