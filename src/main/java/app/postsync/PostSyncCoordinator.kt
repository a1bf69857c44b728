/*
 * Loads a post by its link from the network, stores it through the disk repository and streams the
 * stored model back, as a coroutine Flow or as Rx streams. A shared pendingRequests counter gates
 * this work. While the counter is above zero, the disk emissions, the store loop and the blocking
 * network fetch all wait in 100 ms polls. Callers raise the counter with markRequestStarted and
 * lower it with decrementPending, and a main-thread task zeroes it 2 s after the latest start.
 * Each disk emission is also kept in a five-entry LRU cache keyed by post id.
 */
package app.postsync

import android.os.SystemClock
import androidx.collection.LruCache
import connectivity.ConnectivityService
import app.executor.AppExecutors
import app.postdisk.PostDiskRepository
import app.postitem.PostItemModel
import app.postitem.PostModelAssembler
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import jalvero.tordeno.card.repository.PostFromNetworkUnavailableException
import jalvero.starship.core.network.dataobject.EmbeddedDO
import post.loader.PostLoader
import ui.systembars.MainThreadPoster

class PostSyncCoordinator(
    private val appExecutors: AppExecutors,
    private val postDiskRepository: PostDiskRepository,
    private val postNetworkRepository: PostLoader,
    private val storyModelAssembler: PostModelAssembler,
    private val connectivityService: ConnectivityService
) {

    @Volatile
    private var pendingRequests = 0
    private val cache = LruCache<String, PostItemModel>(5)
    /**
     * Zeroes the counter even if decrements are missed: three starts and one decrement leave 2,
     * which this task clears.
     */
    private val resetPendingTask = Runnable { resetPendingCount() }

    private fun resetPendingCount() {
        synchronized(this) { pendingRequests = 0 }
    }

    fun markRequestStarted() {
        // Cancelling before reposting restarts the 2000 ms window, so the reset runs 2 s after the
        // most recent start, not the first.
        MainThreadPoster.cancel(resetPendingTask)
        synchronized(this) { pendingRequests++ }
        MainThreadPoster.postDelayed(resetPendingTask, 2000)
    }

    fun resolveLink(url: String): String {
        return postNetworkRepository.getContentType(url)
    }

    fun fetchPostObservable(selfLink: String): Single<Boolean> {
        // The content check runs on the networkIO executor and its Boolean is emitted from there,
        // once per subscription.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            subscribeNetworkPost(emitter, selfLink)
        }
    }

    private fun subscribeNetworkPost(emitter: SingleEmitter<Boolean>, selfLink: String) {
        appExecutors.networkIO.execute { emitNetworkResult(emitter, selfLink) }
    }

    private fun emitNetworkResult(emitter: SingleEmitter<Boolean>, selfLink: String) {
        emitter.onSuccess(postNetworkRepository.isTordenoContent(selfLink))
    }

    /**
     * Runs two children: one forwards every disk emission for id, the other keeps storing the
     * network post until loadPost returns non-null. The flow stays open afterwards while the disk
     * child collects.
     */
    fun loadPostFlow(id: String, selfLink: String): Flow<PostItemModel> = channelFlow {
        launch { flowFromDisk(id).collect { send(it) } }

        launch {
            var networkDO = postNetworkRepository.getPostDO(selfLink)
            // Retry storing the network post until it succeeds, waiting for connectivity between attempts
            while (true) {
                if (pendingRequests > 0) {
                    delay(100)
                    continue
                }
                val currentId = networkDO.data?.id.orEmpty()
                if (postDiskRepository.loadPost(currentId, networkDO) != null) {
                    break
                }
                // Suspends until the connectivity service emits true, then waits 1 s and
                // refetches, so each retry stores fresh data and happens only once the connection
                // is up.
                connectionState().first { it }
                delay(1000)
                networkDO = postNetworkRepository.getPostDO(selfLink)
            }
        }
    }.flowOn(Dispatchers.IO)

    fun fetchPostAsync(selfLink: String): Observable<PostItemModel> {
        val subject = PublishSubject.create<PostItemModel>()
        // autoConnect(0) subscribes the replay immediately, so a result or error sent before
        // anyone subscribes still reaches later subscribers.
        val replayed = subject.replay().autoConnect(0)
        appExecutors.networkIO.execute { fetchPostFromNetwork(subject, selfLink) }
        return replayed
    }

    private fun fetchPostFromNetwork(
        subject: PublishSubject<PostItemModel>,
        selfLink: String
    ) {
        val postDO = postNetworkRepository.getPostDO(selfLink)
        // Block until no request is pending
        while (true) {
            if (pendingRequests <= 0) break
            SystemClock.sleep(100)
        }
        // Missing or empty items fail the stream without touching disk. A null loadPost result
        // fails it the same way.
        if (postDO.data?.items.isNullOrEmpty()) {
            subject.onError(PostFromNetworkUnavailableException())
            return
        }
        val entity = postDiskRepository.loadPost(
            postDO.data?.id.orEmpty(),
            postDO
        )
        if (entity == null) {
            subject.onError(PostFromNetworkUnavailableException())
        } else {
            subject.onNext(storyModelAssembler.assemblePost(entity))
            subject.onComplete()
        }
    }

    fun fetchPostFlow(selfLink: String): Flow<PostItemModel> = fetchPostAsync(selfLink).asFlow()

    fun getCachedResponse(cacheKey: String): PostItemModel? = cache.get(cacheKey)

    fun fetchEmbeddedData(url: String): EmbeddedDO = postNetworkRepository.getVerticalVideoDO(url)

    private fun flowFromDisk(id: String): Flow<PostItemModel> {
        val diskStream = postDiskRepository.postFlow(id)
        return flow {
            diskStream.collect { model ->
                cache.put(id, model)
                // Hold the emission while requests are pending
                while (true) {
                    if (pendingRequests <= 0) break
                    delay(100)
                }
                emit(model)
            }
        }
    }

    private fun connectionState() = connectivityService.connectionState()

    fun decrementPending() {
        synchronized(this) {
            // Clamped at zero, so a later markRequestStarted always raises the count to at least 1
            // and closes the gates.
            if (--pendingRequests < 0) {
                pendingRequests = 0
            }
        }
    }
}
