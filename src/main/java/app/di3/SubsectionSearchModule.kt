/*
 * Provides SubsectionSearchActivity wherever its graph asks for a FragmentActivity, so search
 * dependencies receive that activity.
 */
package app.di3

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity

@Module
abstract class SubsectionSearchModule {

    companion object {

        @Provides
        fun provideSearchOwner(activity: SubsectionSearchActivity): FragmentActivity {
            return activity
        }

    }
}
