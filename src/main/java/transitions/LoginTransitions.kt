package transitions

import android.view.Gravity
import androidx.transition.Slide

/** The login screens slide in from the end... */
class LoginEnterTransition : Slide(Gravity.END)

/** ...and out towards the start. */
class LoginExitTransition : Slide(Gravity.START)
