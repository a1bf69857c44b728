/*
 * Provides ProfileActivity wherever its graph asks for a FragmentActivity, so dependent objects
 * get the current activity.
 */
package app.di3

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import jalvero.tordeno.app.profile.screen.ProfileActivity

@Module
abstract class ProfileActivityModule {

    companion object {

        @Provides
        fun provideActivityOwner(activity: ProfileActivity): FragmentActivity {
            return activity
        }

    }
}
