/*
 * Binds home-screen types: HomeActivity serves as the FragmentActivity, and HomeEventCoordinator
 * serves as both InlineActionHandler and VideoContainerListener.
 */
package app.di3

import androidx.fragment.app.FragmentActivity
import app.home.HomeEventCoordinator
import dagger.Module
import dagger.Provides
import inline.actions.InlineActionHandler
import jalvero.tordeno.app.home.HomeActivity
import tordeno.di.VideoContainerListener

@Module
abstract class HomeActivityModule {

    companion object {

        /**
         * Unscoped; both interfaces get one object only if the HomeEventCoordinator binding
         * returns the same instance each time.
         */
        @Provides
        fun bindCardListener(cardInteractionController: HomeEventCoordinator): InlineActionHandler {
            return cardInteractionController
        }

        @Provides
        fun provideHomeOwner(activity: HomeActivity): FragmentActivity {
            return activity
        }

        @Provides
        fun bindCardInteraction(cardInteractionController: HomeEventCoordinator): VideoContainerListener {
            return cardInteractionController
        }

    }
}
