package app.navigation.entry

import android.app.Activity

/** Finds the controller of the view with the given id in this activity. */
fun Activity.findNavController(viewId: Int): PhotoModuleModel =
    NavControllerFinder.find(this, viewId)
