/*
 * Turns audio player callbacks into events on an AppEventBus, and remembers which article is
 * playing between a start and the next stop. onAudioStarted works out the article id, stores it
 * and emits a start or unpause event. onAudioStopped emits a stop event for that stored id and
 * then clears it. Play and pause only forward user start and stop signals and leave the stored id
 * alone.
 */
package cynovel

import app.audio.model.AudioTracker
import app.analytics2.ContentSource
import logging.Logger
import app.analytics2.PlaybackAction
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AudioStartedEvent
import jalvero.tordeno.base.AudioStoppedEvent
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider

/**
 * An implementation of the [AudioTracker] interface tailored for this feature.
 */
internal class AudioPlaybackTracker (
	private val contextProvider: TordenoContextProvider,
	private val navigationDirector: AppEventBus,
): AudioTracker {

	/**
	 * Set only when a start resolves an id; null before any start and after each stop.
	 */
	private var playingArticleId: String? = null

	/**
	 * Returns the post uid of the card on top of the stack on the home context
	 */
	private val findCurrentHomePostId: String? get() {
		return (contextProvider.state as? ApplicationState.Main.Home)?.peekTop()?.itemId
	}

	override fun onAudioPlay() {
		navigationDirector.emitAudioUserStarted()
	}

	override fun onAudioPause() {
		navigationDirector.emitAudioUserStopped()
	}

	override fun onAudioStopped(audioUrl: String, playbackProportion: Int, playingLocation: ContentSource) {
		val postUid = playingArticleId
		// A stop with no stored id only logs a warning, and no event is emitted.
		if (postUid == null) {
			Logger.logWarning(IllegalStateException("Unable to send AudioStoppedEvent: playingArticleId is null, no audio currently playing"))
			return
		}
		val event = AudioStoppedEvent(
			audioUrl = audioUrl,
			articleId = postUid,
			percentage = playbackProportion,
			sourceEvent = playingLocation,
		)
		navigationDirector.emitAudioStopped(event)
		// Clear the postUid that was being listened to
		playingArticleId = null
	}

	override fun onAudioStarted(postUid: String?, audioUrl: String, isResume: Boolean, playingLocation: ContentSource) {
		// A non-null postUid wins; otherwise the home card is used, which is null outside the home
		// state.
		val articleId: String? = postUid ?: findCurrentHomePostId
		if (articleId != null) {
			// This overwrites any id left by an earlier start that had no stop; isResume picks
			// UNPAUSE over START.
			playingArticleId = articleId
			navigationDirector.emitAudioStarted(
				AudioStartedEvent(
					articleId = articleId,
					audioUrl = audioUrl,
					audionStartedActionType = if (isResume) PlaybackAction.UNPAUSE else PlaybackAction.START,
					sourceEvent = playingLocation
				)
			)
		} else {
			Logger.logError(IllegalStateException("Unable to send AudioStartedEvent: Unable to find post id, either from postUid or current card state"))
		}
	}
}
