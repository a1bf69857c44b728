package ui.systembars

import android.app.Activity

/** Tells whether the app runs under Espresso instrumentation. */
object EspressoDetector {

    @Volatile
    private var espressoAvailable: Boolean? = null

    /** Checks once with the activity's class loader, which holds the test classes if any. */
    fun onActivity(activity: Activity) {
        if (espressoAvailable == null) {
            espressoAvailable = hasEspresso(activity.classLoader)
        }
    }

    fun isEspressoAvailable(): Boolean =
        espressoAvailable ?: hasEspresso(javaClass.classLoader).also { espressoAvailable = it }

    private fun hasEspresso(classLoader: ClassLoader?): Boolean =
        try {
            Class.forName("androidx.test.espresso.Espresso", false, classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
