/*
 * Hosts the licenses screen by setting the shared LicensesComposables content as this activity's
 * Compose content.
 */
package jalvero.tordeno.app.profile.subscreen.licenses

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.profile.licenses.LicensesComposables

class LicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = LicensesComposables.licensesScreenContent)
    }
}
