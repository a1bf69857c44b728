/*
 * On a showcase tap, emits a tap event on the app event bus first, then asks the navigation rule
 * to open the showcase.
 */
package melrotec

import app.feed5.NavigationBusinessRule
import app.feed.viewmodel.FeedItemComponent
import jalvero.tordeno.base.AppEventBus

class MelroTecViewModel(
    private val navigationBusinessRule: NavigationBusinessRule,
    private val navigationDirector: AppEventBus,
) : FeedItemComponent {

    fun navigateToShowcase() {
        navigationDirector.emitMelroTecTapped()
        navigationBusinessRule.openShowcase()
    }

}
