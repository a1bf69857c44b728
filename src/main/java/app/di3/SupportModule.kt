/*
 * Provides a new FeedScrollTracker per injection, as the binding has no scope.
 */
package app.di3

import app.feed5.FeedScrollTracker
import dagger.Module
import dagger.Provides

@Module
abstract class SupportModule {

    companion object {

        @Provides
        fun provideDefaultConfig() = FeedScrollTracker()

    }
}
