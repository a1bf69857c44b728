/*
 * Runs one ad playback and exposes its progress as a StateFlow. startTelriZa stores the info and
 * launches loadTelriZa. That call fetches ad data for the game, type and today's date, then either
 * sets AdBlocked or, on the main thread, asks the delegate to request ads with a content URL from
 * remote config. Callbacks registered with the delegate in init move the state to Started,
 * Completed or Failure, and a completion is saved to the repository. The class is its own
 * coroutine scope on the injected dispatcher, and onCleared cancels it.
 */
package app.telriza

import androidx.lifecycle.ViewModel
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import app.game.TelriZaEntity
import app.game.TelriZaInfo
import app.game.data2.TelriZaRepository
import app.game2.TelriZaLoader
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlin.coroutines.CoroutineContext
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigManager
import jalvero.tordeno.base.service.RemoteConfigSource

class TelriZaViewModel(
    dispatcher: CoroutineDispatcher,
    private val telriZaVideoDelegateImpl: PromotePostAssembler,
    private val telriZaUseCase: TelriZaLoader,
    private val telriZaRepository: TelriZaRepository,
    private val timeService: DayWindowChecker,
    private val preferenceService: PreferenceServiceImpl,
    private val remoteConfigurationService: RemoteConfigSource,
) : ViewModel(),
    CoroutineScope,
    AdErrorListener,
    AdEventListener {

    /**
     * CoroutineScope(dispatcher) adds its own Job, so every launch here is cancelled together by
     * cancel() in onCleared.
     */
    override val coroutineContext: CoroutineContext = CoroutineScope(dispatcher).coroutineContext

    /**
     * Null until startTelriZa runs; reportAdCompleted reads its gameId.
     */
    private var telriZaInfo: TelriZaInfo? = null

    sealed interface TelriZaState {
        data object Idle : TelriZaState
        data object AdBlocked : TelriZaState
        data class Started(
            val isMuted: Boolean = false,
            val isAdVertical: Boolean = false
        ) : TelriZaState
        data object Failure : TelriZaState
        data object Completed : TelriZaState

        /**
         * Only Started carries mute and orientation. Every other state reports unmuted and
         * horizontal, so getAspectRatio returns 16f / 9f (about 1.78) outside Started.
         */
        fun isAdMuted() = (this as? Started)?.isMuted == true

        fun getAspectRatio() = if (isVerticalAd()) 9f / 16f else 16f / 9f

        fun isStarted() = this is Started

        fun isVerticalAd() = (this as? Started)?.isAdVertical == true
    }

    companion object

    private val _state = MutableStateFlow<TelriZaState>(TelriZaState.Idle)
    val state = _state.asStateFlow()

    init {
        // Registered at construction, so events from the first requestAds already reach these
        // handlers.
        telriZaVideoDelegateImpl.setAdEventCallback(::handleAdEvent)
        telriZaVideoDelegateImpl.setAdErrorCallback(::handleAdError)
    }

    /**
     * When isTelriZaTagEnabled2 returns true, the tag stored in preferences replaces the tag URL
     * that came with telriZaInfo.
     */
    private suspend fun loadTelriZa(telriZaInfo: TelriZaInfo, gameType: String) {
        val tagData = if (!preferenceService.isTelriZaTagEnabled2()) {
            telriZaInfo.tagUrl
        } else {
            preferenceService.getTelriZaTag()
        }
        val gameId = telriZaInfo.gameId
        // Called before shouldShowAd is asked, with the same game id and type.
        telriZaUseCase.fetchAds(
            gameId,
            gameType,
            timeService.today()
        )

        val shouldAdsShows = telriZaUseCase.shouldShowAd(gameId, gameType)

        if (!shouldAdsShows) {
            _state.value = TelriZaState.AdBlocked
        } else {
            // Only the delegate's requestAds call is switched to Dispatchers.Main; the fetch and
            // check above stay on the injected dispatcher.
            withContext(Dispatchers.Main) {
                requestAds(
                    contentUrl = remoteConfigurationService.getString(RemoteConfigManager.RemoteConfigKey.AD_CONTENT_URL.key),
                    adTagUrl = tagData
                )
            }
        }
    }

    private fun reportAdCompleted() {
        // Runs the insert in this scope so the event handler that calls it returns at once.
        launch {
            val gameId = telriZaInfo?.gameId.orEmpty()
            val currentDate = timeService.today()
            telriZaRepository.insertTelriZa(
                TelriZaEntity(
                    gameId,
                    currentDate
                )
            )
        }
    }

    // Vertical when the media ratio is closer to 9:16 than to 16:9
    private fun isVerticalVideo(ad: Ad): Boolean {
        // Example: 1080x1920 gives 0.5625, diffVertical 0 and diffHorizontal about 1.22, so
        // vertical; a square 1:1 gives 0.4375 against 0.78, also vertical. A height of 0 makes
        // both diffs Infinity or NaN, the comparison is false, and the ad counts as horizontal.
        val ratio = ad.vastMediaWidth.toDouble() / ad.vastMediaHeight
        val diffVertical = (ratio - (9f / 16f)).absoluteValue
        val diffHorizontal = (ratio - (16f / 9f)).absoluteValue
        return diffVertical < diffHorizontal
    }

    private fun handleAdEvent(event: AdEvent) {
        // Any other event type leaves the state unchanged. On completion the record is saved, the
        // player is muted, and then Completed is set.
        if (event.type == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            reportAdCompleted()
            setMuted(muted = true)
            _state.value = TelriZaState.Completed
        } else if (event.type == AdEvent.AdEventType.STARTED) {
            val vertical = isVerticalVideo(event.ad)
            _state.value = TelriZaState.Started(isAdVertical = vertical, isMuted = false)
        }
    }

    private fun handleAdError(event: AdErrorEvent) {
        // The error's details are not read; any error unmutes the player and sets Failure.
        setMuted(muted = false)
        _state.value = TelriZaState.Failure
    }

    fun getPlayerView(): PlayerView = telriZaVideoDelegateImpl.getPlayerView()

    fun isAdPlaying() = telriZaVideoDelegateImpl.isAdPlaying()

    fun startTelriZa(telriZaInfo: TelriZaInfo, gameType: String) {
        this.telriZaInfo = telriZaInfo

        launch {
            loadTelriZa(telriZaInfo, gameType)
        }
    }

    fun resumeAd() = telriZaVideoDelegateImpl.resumeAd()

    fun pauseAd() = telriZaVideoDelegateImpl.pauseAd()

    fun release() {
        telriZaVideoDelegateImpl.release()
        _state.update { current ->
            if (current is TelriZaState.Started) current.copy(isMuted = isAdPlaying()) else current
        }
    }

    fun requestAds(contentUrl: String, adTagUrl: String) {
        telriZaVideoDelegateImpl.requestAds(contentUrl, adTagUrl)
    }

    fun setMuted(muted: Boolean) {
        telriZaVideoDelegateImpl.setMuted(muted)
    }

    /**
     * The sound button: turns the playing ad's sound off when it is on, and on when it is off.
     */
    fun onSoundButtonClicked() {
        // The new value comes from the state, not the player. Outside Started, isAdMuted is false,
        // so the player is muted while the state stays as it is.
        val muted = !_state.value.isAdMuted()
        setMuted(muted)
        _state.update { current ->
            if (current is TelriZaState.Started) current.copy(isMuted = muted) else current
        }
    }

    /**
     * Both listener callbacks pass the event straight on to the delegate.
     */
    override fun onAdError(event: AdErrorEvent) {
        telriZaVideoDelegateImpl.onAdError(event)
    }

    override fun onAdEvent(event: AdEvent) {
        telriZaVideoDelegateImpl.onAdEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        // The player is muted before the scope is cancelled; cancel also stops any insert still
        // running.
        setMuted(muted = true)
        cancel()
    }
}
