package di

import component.ActivityComponent

/**
 * The home activity's subcomponent, as HomeActivity hands it to its fragments.
 */
interface ComposerTracing : ActivityComponent
