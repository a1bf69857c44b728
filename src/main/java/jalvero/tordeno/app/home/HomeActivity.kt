package jalvero.tordeno.app.home

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.fragment.NavHostFragment
import app.analytics2.ScreenSection
import jalvero.tordeno.base.OpenContextualFeedAction

/**
 * OpenContextualFeed is nested here so callers build it with a NavHostFragment, a destination and
 * the action, then call open() once.
 */
class HomeActivity {

  class OpenContextualFeed(
      private val fragment: NavHostFragment,
      @IdRes private val destinationId: Int,
      private val action: OpenContextualFeedAction,
      private val screenSection: ScreenSection,
  ) {

    fun open() {
      val navigationController = fragment.navController

      // These bundle keys must match the ones the destination reads. The two color keys are left
      // out when null, so the destination can tell "no color" from any real value.
      val params = Bundle().apply {
        putString("feed-url", action.contextualFeedUrl)
        putParcelable("feed-title", action.contextualFeedTitle)
        action.headlineBgColor?.let { putInt("feed-title-bg-color", it) }
        action.headlineDarkBgColor?.let { putInt("feed-title-dark-bg-color", it) }
        putSerializable("feed-type", screenSection)
        putSerializable("feed-id", action.contextualFeedId)
      }
      // Uses the controller of the given NavHostFragment, so destinationId must be reachable from
      // that graph.
      navigationController.navigate(
          destinationId,
          params
      )
    }
  }
}
