/*
 * Lets the user pick a white or dark theme when a widget is placed, previews the choice and saves
 * it for that widget id. On save it stores the theme in prefService, renders the widget through
 * AppWidget.updateWidget and returns RESULT_OK with the widget id, which the host needs before it
 * keeps the widget.
 */
package jalvero.tordeno.app.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import appwidget.R
import javax.inject.Inject
import jalvero.tordeno.base.service.PreferenceServiceImpl
import injection.Injector

internal class AppWidgetConfigActivity : AppCompatActivity() {

    @Inject
    lateinit var prefService: PreferenceServiceImpl

    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.injectActivity(this)
        setContentView(R.layout.activity_widget_config)

        val extras = intent.extras
        // Bundle.getInt returns 0 for a missing key, so the fallback applies only when the intent
        // has no extras at all.
        appWidgetId = extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID
        ) ?: appWidgetId

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // A cancelled result tells the host to drop the widget.
            setResult(
                RESULT_CANCELED, Intent().putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId
                )
            )
            finish()
        }

        findViewById<AppCompatButton>(R.id.save_button).setOnClickListener {
            val isWhite = findViewById<RadioButton>(R.id.radio_white).isChecked
            // The preference is saved before updateWidget so that later onUpdate calls, which read
            // it, render the same theme.
            prefService.setWidgetIsWhite(appWidgetId, isWhite)
            AppWidget.updateWidget(
                this, AppWidgetManager.getInstance(this), appWidgetId, isWhite
            )
            Intent().apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }.also { resultValue ->
                setResult(RESULT_OK, resultValue)
            }
            finish()
        }

        // Only swaps the preview image; nothing is stored until save is pressed.
        findViewById<RadioGroup>(R.id.theme_group).setOnCheckedChangeListener { _, checkedId ->
            val previewImage = findViewById<ImageView>(R.id.preview_image)
            if (checkedId == R.id.radio_white) {
                previewImage.setImageResource(
                    R.drawable.preview_white
                )
            } else if (checkedId == R.id.radio_dark) {
                previewImage.setImageResource(
                    R.drawable.preview_dark
                )
            }
        }
    }
}
