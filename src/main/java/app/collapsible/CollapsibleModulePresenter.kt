/*
 * Reads a CollapsibleModuleModel that must be set with withCollapsibleModuleModel before any other
 * call, since the field is lateinit. Visibility depends on the content resolved for the current
 * dark-mode flag. updateVisibility tracks a toggle and emits on visibilitySubject only when that
 * content is non-blank.
 */
package app.collapsible

import settings.FeatureFlags
import app.style2.resolveDarkAccent
import app.style2.resolveDarkSeparator
import app.tracking.Tracker
import io.reactivex.rxjava3.subjects.PublishSubject

class CollapsibleModulePresenter {

    private lateinit var collapsibleModuleModel: CollapsibleModuleModel

    val visibilitySubject: PublishSubject<Any> = PublishSubject.create()

    fun getVisibility(): Int {
        // A null or blank result yields GONE, because != false is true for both null and true.
        return if (collapsibleModuleModel.content.resolveDarkAccent(FeatureFlags.isDarkMode())?.isBlank() != false) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
    }

    fun getHeight(): Int {
        return collapsibleModuleModel.resolveDarkSeparator(FeatureFlags.isDarkMode()).color
    }

    fun withCollapsibleModuleModel(collapsibleModuleModel: CollapsibleModuleModel):
            CollapsibleModulePresenter = apply {
        this.collapsibleModuleModel = collapsibleModuleModel
    }

    fun updateVisibility() {
        if (collapsibleModuleModel.content.resolveDarkAccent(FeatureFlags.isDarkMode())?.isBlank() == false) {
            Tracker.trackToggle()
            visibilitySubject.onNext(Unit)
        }
    }
}
