package fragment

import androidx.fragment.app.Fragment

/**
 * Common parent of the app's screens.
 */
abstract class BaseFragment : Fragment()
