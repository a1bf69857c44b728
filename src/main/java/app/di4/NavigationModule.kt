/*
 * Dagger module that binds the ad-context and navigation service interfaces to their
 * implementations. Both providers are singleton-scoped, so each implementation is created once per
 * component.
 */
package app.di4

import app.service.AdContextService
import app.service.NavigationService
import app.serviceimpl.AdContextServiceImpl
import app.serviceimpl.NavigationServiceImpl
import dagger.Module
import dagger.Provides
import dispatch.BaseApplicationContext
import javax.inject.Singleton
import jalvero.tordeno.base.AppEventBus

/**
 * Contains Navigation related classes
 */
@Module
class NavigationModule {

    @Provides
    @Singleton
    fun provideBaseContextFactory(baseApplicationContext: BaseApplicationContext): AdContextService =
            AdContextServiceImpl(baseApplicationContext)

    /**
     * The injected AppEventBus is handed to the navigation implementation as its constructor
     * argument.
     */
    @Provides
    @Singleton
    fun provideNavigationFactory(navigationDirector: AppEventBus): NavigationService =
        NavigationServiceImpl(navigationDirector)

}
