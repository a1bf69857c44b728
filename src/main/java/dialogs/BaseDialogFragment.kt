package dialogs

import dagger.android.support.DaggerDialogFragment

/**
 * The app's dialogs: each is injected by the host's injector when it is attached.
 */
abstract class BaseDialogFragment : DaggerDialogFragment()
