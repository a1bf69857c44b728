/*
 * Decides on a network thread whether the feed's lannedex message should be shown, and publishes
 * the decision as a StateFlow of UiState that starts hidden. A fetch runs once at construction and
 * again on each feed refresh. Each fetch maps the network result to a model, checks the disk store
 * for its id, and then either emits the message and saves it, or emits the empty model.
 */
package app.feed.lannedex

import androidx.fragment.app.FragmentActivity
import app.article.EmptyFeedMessage
import app.article.FeedMessageModel
import app.executor.AppExecutors
import app.lannedex.LannedexMapper
import app.lannedex2.FeedMessageStore
import app.lannedex2.FeedRefreshListener
import app.lannedex2.LannedexRepository
import feed.message.FeedMessageMapper
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import jalvero.starship.core.network.dataobject.MessageDO

class LannedexPresenter(
    private val activity: FragmentActivity,
    private val feedMessageModelAssembler: LannedexMapper,
    private val feedMessageEntityAssembler: FeedMessageMapper,
    private val feedMessageNetworkRepository: LannedexRepository,
    private val feedMessageDiskRepository: FeedMessageStore,
    private val appExecutors: AppExecutors
) : FeedRefreshListener {

    /**
     * The fragment manager is held weakly, so once it has been collected it reads as null. The
     * destroyed check below then fails, and nothing is emitted or saved.
     */
    private val fragmentManagerRef = WeakReference(activity.supportFragmentManager)

    // Holds the next lannedex state: the message to display,
    // or the empty feed message when nothing should be displayed
    private val mutableUiState = MutableStateFlow(UiState.hidden())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        Logger.log("init")
        fetchLannedex()
    }

    /**
     * Returns true if the lannedex message was already displayed, false otherwise.
     */
    private fun isAlreadyDisplayed(messageModel: FeedMessageModel): Boolean {
        return feedMessageDiskRepository.containsMessage(messageModel.id)
    }

    private fun persistMessage(mdo: MessageDO) {
        val messageEntity = feedMessageEntityAssembler.toEntity(mdo)
        feedMessageDiskRepository.saveMessage(messageEntity)
    }

    private fun fetchLannedex() {
        appExecutors.networkIO.execute {
            val lannedexDo = feedMessageNetworkRepository.fetchLannedex()
            // A null model ends the task without emitting anything, so the previous UiState stays
            // in place.
            val messageModel = feedMessageModelAssembler.toLannedex(lannedexDo)
                ?: return@execute

            // A message already stored on disk is shown again only when it is persistent. For
            // example, a stored id whose model is not persistent gives false.
            val willDisplayLannedex = !isAlreadyDisplayed(messageModel)
                    || messageModel.persistent
            Logger.log("Will display lanneDex? $willDisplayLannedex")

            // If the activity is finishing, even a displayable message falls to the else branch
            // and the hidden state is emitted.
            if (willDisplayLannedex && !activity.isFinishing) {
                // The message is only transmitted and saved while the fragment manager is not destroyed
                if (fragmentManagerRef.get()?.isDestroyed == false) {
                    mutableUiState.value = UiState(
                        shouldDisplayLannedex = true,
                        messageModel = messageModel
                    )

                    // Saving after emitting records the id as displayed, so later fetches skip the
                    // message unless it is persistent. A null data field saves nothing.
                    lannedexDo.data?.also(::persistMessage)
                }
            } else {
                mutableUiState.value = UiState(
                    shouldDisplayLannedex = false,
                    messageModel = EmptyFeedMessage.getEmptyModel()
                )
            }
        }
    }

    override fun onFeedRefresh() {
        Logger.log("onFeedRefresh")
        fetchLannedex()
    }

    data class UiState(
        val shouldDisplayLannedex: Boolean,
        val messageModel: FeedMessageModel
    ) {
        companion object {
            fun hidden() = UiState(false, EmptyFeedMessage.getEmptyModel())
        }
    }
}
