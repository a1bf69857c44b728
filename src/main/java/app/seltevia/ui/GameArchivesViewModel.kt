/*
 * Backs an admin screen for game archive, ad and API environment settings. Each setter writes the
 * value through the preference service and mirrors it into the UiState StateFlow, so the screen
 * and stored preferences stay aligned. Until initialize runs, state holds its defaults: empty
 * strings, false flags and no environments. initialize loads the stored values, builds the
 * environment picker and subscribes to the stored game base URL. Dialog visibility lives in a
 * separate flow, and onCleared drops the URL subscription.
 */
package app.seltevia.ui

import admin.AdminViewModel
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.optics.copy
import arrow.optics.optics
import ca.brideria.android.lapressemobile.R
import seltevia.SelteViaFilter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.game.ui.archives.GameArchivesActivity
import toolbar.SupportToolbarPresenter

class GameArchivesViewModel(private val preferenceService: PreferenceServiceImpl) : ViewModel() {

    @optics
    data class UiState(
        val selteViaType: String = "",
        val selteViaProgress: String = "",
        val gameApiUrl: String = "",
        val apiEnvironments: Map<String, () -> Unit> = mapOf(),
        val forceAd: Boolean = false,
        val activeAdTag: Boolean = false,
        val adTag: String = ""
    ) {

        // Receiver for the generated lenses used in the copy blocks
        companion object
    }

    /**
     * Starts hidden; setDialog can show any DialogState, and picking an environment always hides
     * it again.
     */
    private val mutableDialog = MutableStateFlow<AdminViewModel.DialogState>(value = AdminViewModel.DialogState.HiddenDialog)
    val dialog = this.mutableDialog.asStateFlow()

    /**
     * Holds the game base URL observer so a repeated initialize or onCleared can release it.
     */
    private val subscriptions = CompositeDisposable()

    private val mutableUiState = MutableStateFlow(value = UiState())
    val state = this.mutableUiState.asStateFlow()

    /**
     * Persists first, then updates state; MutableStateFlow.update retries its lambda on
     * contention, so concurrent setters each keep the fields the others changed.
     */
    fun setArchiveProgress(progress: String) {
        this.preferenceService.setSelteViaProgress(progress = progress)

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.selteViaProgress set progress
            }
        }
    }

    fun setArchiveType(archiveType: String) {
        this.preferenceService.setSelteViaType(archiveType = archiveType)

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.selteViaType set archiveType
            }
        }
    }

    fun setActiveAdTag(value: Boolean) {
        this.preferenceService.setTelriZaTagEnabled(value = value)

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.activeAdTag set value
            }
        }
    }

    fun setForceAd(value: Boolean) {
        this.preferenceService.setGameForceAdEnabled(value = value)

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.forceAd set value
            }
        }
    }

    /**
     * apiEnvironments maps a localized label to an action; the lambdas capture this view model, so
     * running one changes preferences, state and the dialog together.
     */
    fun initialize(context: Context) {
        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.apiEnvironments set mapOf(
                    context.getString(R.string.admin_envs_prod) to { selectProdEnvironment() },
                    context.getString(R.string.admin_envs_valid_1) to { selectValid1Environment() }
                )

                UiState.forceAd set preferenceService.isGameForceAdEnabled2()
                UiState.activeAdTag set preferenceService.isTelriZaTagEnabled2()
                UiState.adTag set preferenceService.getTelriZaTag()
            }
        }

        // Clearing before adding keeps a second initialize call from leaving two observers that
        // both write gameApiUrl.
        this.subscriptions.clear()
        this.subscriptions.add(this.preferenceService.observeGameBaseUrl { gameApiUrl ->
            this.mutableUiState.update { uiState ->
                uiState.copy {
                    UiState.gameApiUrl set gameApiUrl
                }
            }
        })

        // Type and progress are read once here, not observed, so later preference changes made
        // elsewhere do not reach state.
        val selteViaType = this.preferenceService.getSelteViaType()

        this.mutableUiState.update {uiState ->
            uiState.copy {
                UiState.selteViaType set selteViaType
            }
        }

        val selteViaProgress = this.preferenceService.getSelteViaProgress()

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.selteViaProgress set selteViaProgress
            }
        }
    }

    fun setDialog(dialog: AdminViewModel.DialogState) {
        this.mutableDialog.update { dialog }
    }

    /**
     * Reads the current state snapshot; before initialize both values are empty strings and are
     * passed on as such, with the progress string converted by SelteViaFilter.fromProgress.
     */
    fun openGameArchives(context: Context) {
        context.startActivity(
            GameArchivesActivity.createIntent(
                context = context,
                archiveType = this.state.value.selteViaType,
                archiveFilter = SelteViaFilter.fromProgress(this.state.value.selteViaProgress),
                closeAppFromLogin = SupportToolbarPresenter.UNKNOWN
            )
        )
    }

    /**
     * Trims before storing, so "  abc " becomes "abc" in both state and preferences; state changes
     * at once, while persistence runs later in a viewModelScope coroutine that is cancelled if the
     * view model is cleared first.
     */
    fun setAdTag(adTag: String) {
        val trimmedTag = adTag.trim()

        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.adTag set trimmedTag
            }
        }

        this.viewModelScope.launch {
            Logger.log("new ad tag is: $trimmedTag")
            preferenceService.setTelriZaTag(adTag = trimmedTag)
        }
    }

    /**
     * Unlike setAdTag, the URL is stored untrimmed; the observer registered in initialize may then
     * report the same value back into state.
     */
    fun setGameApiUrl(newGameApiURL: String) {
        this.mutableUiState.update { uiState ->
            uiState.copy {
                UiState.gameApiUrl set newGameApiURL
            }
        }

        this.viewModelScope.launch {
            Logger.log("new game api url is $newGameApiURL")
            preferenceService.setGameBaseUrl(newGameBaseUrl = newGameApiURL)
        }
    }

    /**
     * The posts URL is written only to preferences, while the game URL goes through setGameApiUrl
     * so state also reflects it.
     */
    private fun selectProdEnvironment() {
        this.preferenceService.setPostsListUrl(postsListUrl = "https://posts-prod.example")
        this.setGameApiUrlAndResetDialog(newGameApiURL = "https://games-prod.example")
    }

    private fun selectValid1Environment() {
        this.preferenceService.setPostsListUrl(postsListUrl = "https://posts-staging.example")
        this.setGameApiUrlAndResetDialog(newGameApiURL = "https://games-staging.example")
    }

    private fun setGameApiUrlAndResetDialog(newGameApiURL: String) {
        this.setGameApiUrl(newGameApiURL = newGameApiURL)
        this.resetDialog()
    }

    private fun resetDialog() {
        this.mutableDialog.update { AdminViewModel.DialogState.HiddenDialog }
    }

    /**
     * CompositeDisposable.clear disposes the held observer but leaves the container usable.
     */
    override fun onCleared() {
        this.subscriptions.clear()
        super.onCleared()
    }

}
