/*
 * Keeps the app-wide AppCompat night mode in step with the stored theme preference and a dark
 * override flag. Each preference event becomes a ThemeMode, is combined with the latest override,
 * and shouldAppBeDark decides darkness. themeModeFlow publishes the DARK or LIGHT value, and only
 * real changes of night mode reach setDefaultNightMode. The pipeline is launched at construction
 * in the class's own scope.
 */
package app.home3

import androidx.appcompat.app.AppCompatDelegate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import jalvero.tordeno.base.service.PreferenceService
import jalvero.tordeno.base.service.PreferenceService.ThemeMode

class ThemeManager(
    private val mainDispatcher: CoroutineDispatcher,
    preferenceService: PreferenceService
) : CoroutineScope {
    /**
     * SupervisorJob stops a failure in one launched coroutine from cancelling the whole scope,
     * whose context this class exposes as its own.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    private val darkOverride = MutableStateFlow(false)

    /**
     * Stays LIGHT until the first combined emission, which waits for a preference event because
     * combine needs a value from both flows.
     */
    private val themeModeState = MutableStateFlow(ThemeMode.LIGHT.value)
    val themeModeFlow = themeModeState.asStateFlow()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        preferenceService.eventFlow
            .map { ThemeMode.fromValue(it) }
            .combine(darkOverride, ::shouldAppBeDark)
            .also {
                // Tracks the mode last applied. Only modes differing from this value are passed to
                // setDefaultNightMode.
                var existingMode = AppCompatDelegate.getDefaultNightMode()
                it.map { isDark ->
                    themeModeState.value = if (isDark) ThemeMode.DARK.value else ThemeMode.LIGHT.value
                    if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO // will be app global night mode
                }.filter { newMode ->
                    // skip the mode that is already active
                    newMode != existingMode
                }.onEach { newMode ->
                    existingMode = newMode
                    AppCompatDelegate.setDefaultNightMode(newMode)
                }.launchIn(this)
            }
    }

    fun setDarkOverride(value: Boolean) {
        darkOverride.value = value
    }

    /**
     * For example, AUTO with showDark true gives dark, AUTO with false gives light, DARK is dark
     * whatever the override, and LIGHT is never dark.
     */
    fun shouldAppBeDark(appTheme: ThemeMode, showDark: Boolean) =
        (appTheme == ThemeMode.AUTO && showDark) || appTheme == ThemeMode.DARK

}
