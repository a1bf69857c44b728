package app.home

import android.app.Activity
import android.content.Intent
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity

/**
 * Opens the section search screen over the home screen.
 */
class SubsectionSearchNavigationController(private val activity: Activity) {

    fun navigate() {
        activity.startActivity(Intent(activity, SubsectionSearchActivity::class.java))
    }
}
