/*
 * Media3 library-session callback that gives the media notification, Automotive and Auto companion
 * controllers a reduced set of player commands and a custom layout of seek buttons, and answers
 * those buttons' custom commands. The button list passed in feeds both the session commands built
 * once at construction and the layout sent in onConnect and onPostConnect. Other controllers are
 * accepted with library defaults. onCustomCommand seeks the session's player by a fixed delta
 * clamped to the media bounds. onPlaybackResumption offers only the current item at its current
 * position.
 */
package playback.session

import android.os.Build
import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import logging.Logger

class CustomLayoutSessionCallback(
    private val customLayoutCommandButtons: List<CommandButton>,
) : MediaLibraryService.MediaLibrarySession.Callback {

    /**
     * Starts from the default session commands and adds each button's session command. Buttons
     * without one are skipped, and the result is computed once per callback instance.
     */
    private val sessionCommands: SessionCommands =
        MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon().apply {
            customLayoutCommandButtons.forEach {
                it.sessionCommand?.let { sessionCommand -> add(sessionCommand) }
            }
        }.build()

    override fun onDisconnected(session: MediaSession, controller: MediaSession.ControllerInfo) {
        Logger.debug("onDisconnected : $controller")
        super.onDisconnected(session, controller)
    }

    override fun onUnsubscribe(
        session: MediaLibraryService.MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
    ): ListenableFuture<LibraryResult<Void>> {
        Logger.debug("onUnsubscribe {parentId: $parentId} : $browser")
        return super.onUnsubscribe(session, browser, parentId)
    }

    override fun onPostConnect(session: MediaSession, controller: MediaSession.ControllerInfo) {
        super.onPostConnect(session, controller)
        // The layout is sent again after connection, only when there are buttons and only to the
        // same three controller kinds that onConnect singles out.
        if (customLayoutCommandButtons.isNotEmpty() &&
            (session.isMediaNotificationController(controller) ||
                session.isAutomotiveController(controller) ||
                session.isAutoCompanionController(controller))
        ) {
            // Let's inform the controller about the commands it can use in the custom layout.
            session.setCustomLayout(controller, customLayoutCommandButtons)
        }
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        val player = mediaSession.player
        val mediaItem = player.currentMediaItem
        // With nothing loaded, resumption gets an empty list at index 0, position 0. Otherwise the
        // single current item resumes where the player stands, e.g. an item at 73,500 ms gives
        // index 0, position 73,500.
        return if (mediaItem == null) {
            Futures.immediateFuture(
                MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0L),
            )
        } else {
            val mediaItems = listOf(mediaItem)
            val startIndex = 0
            val startPositionMs = player.currentPosition
            Futures.immediateFuture(
                MediaSession.MediaItemsWithStartPosition(mediaItems, startIndex, startPositionMs),
            )
        }
    }

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        // Only the media notification and car controllers get the restricted player commands and the custom layout.
        return if (session.isMediaNotificationController(controller) ||
            session.isAutomotiveController(controller) ||
            session.isAutoCompanionController(controller)
        ) {
            // On API 32 (S_V2) and below, COMMAND_SEEK_TO_PREVIOUS stays available; on newer
            // releases it is removed as well. In both cases next seeking and previous/next item
            // seeking are withheld.
            val playerCommands = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_NEXT)
                    .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .build()
            } else {
                MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_NEXT)
                    .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .build()
            }
            // Accepted results for these controllers carry the filtered player commands, the
            // extended session commands and the button layout.
            MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailablePlayerCommands(playerCommands)
                .setAvailableSessionCommands(sessionCommands)
                .setCustomLayout(customLayoutCommandButtons)
                .build()
        } else {
            // Every other controller is accepted with default commands and no custom layout; no
            // controller is rejected.
            MediaSession.ConnectionResult.AcceptedResultBuilder(session).build()
        }
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Both targets are computed up front from the current position, even for actions that turn
        // out to be unsupported.
        val currentPosition = session.player.currentPosition
        val minDeltaDuration = 10 * 1000L

        // The target never goes below 0: at 4,000 ms it is max(-6,000, 0) = 0.
        val backwardPosition = Math.max(
            currentPosition - minDeltaDuration,
            0L,
        )

        // An unknown duration (C.TIME_UNSET) becomes Long.MAX_VALUE, so only the addition applies.
        // With a known 100,000 ms duration at 95,000 ms the target is min(105,000, 100,000) =
        // 100,000.
        val forwardPosition = Math.min(
            currentPosition + minDeltaDuration,
            session.player.duration.takeIf { it != C.TIME_UNSET } ?: Long.MAX_VALUE,
        )

        return when (customCommand.customAction) {
            CUSTOM_COMMAND_BACKWARD_15_SECONDS -> {
                session.player.seekTo(backwardPosition)
                Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
            }

            CUSTOM_COMMAND_FORWARD_15_SECONDS -> {
                session.player.seekTo(forwardPosition)
                Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
            }

            else -> {
                // Any other action leaves the player untouched and reports ERROR_NOT_SUPPORTED.
                Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))
            }
        }
    }

    companion object {
        /**
         * Action strings matched in onCustomCommand. PlaybackService builds its buttons'
         * SessionCommands with these same values, so both sides must stay equal.
         */
        const val CUSTOM_COMMAND_BACKWARD_15_SECONDS = "jalvero.starship.core.ui.CUSTOM_COMMAND_BACKWARD_15_SECONDS"
        const val CUSTOM_COMMAND_FORWARD_15_SECONDS = "jalvero.starship.core.ui.CUSTOM_COMMAND_FORWARD_15_SECONDS"
    }
}
