/*
 * Wraps a suspend block as a Retrofit Call. enqueue runs the block on the IO dispatcher in
 * GlobalScope and reports the result or exception to the callback. execute blocks the calling
 * thread instead. Each instance runs once; clone gives a fresh one over the same block.
 */
package starship.json

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapter to convert Ktor suspend functions into Retrofit Call objects.
 */
class CoroutineCall<T : Any?>(private val block: suspend () -> T) : Call<T> {
    /**
     * Set by whichever of enqueue or execute runs first; a second call fails its check with
     * IllegalStateException.
     */
    private var executed = false
    private var canceled = false
    private var job: Job? = null

    override fun clone(): Call<T> = CoroutineCall(block)

    override fun cancel() {
        canceled = true
        // job stays null unless enqueue ran, so this only sets the flag. A cancel during the block
        // surfaces as an exception passed to onFailure.
        job?.cancel()
    }

    override fun enqueue(callback: Callback<T>) {
        check(!executed) { "Already executed" }
        executed = true
        job = GlobalScope.launch(Dispatchers.IO) {
            try {
                val result = block()
                // Any value, null included, counts as success; the callback runs on an IO thread.
                callback.onResponse(this@CoroutineCall, Response.success(result))
            } catch (e: Exception) {
                callback.onFailure(this@CoroutineCall, e)
            }
        }
    }

    override fun execute(): Response<T> {
        check(!executed) { "Already executed" }
        executed = true
        return runBlocking {
            try {
                val result = block()
                Response.success(result)
            } catch (e: Exception) {
                // Callers see an IOException with the original as its cause.
                throw IOException(e)
            }
        }
    }

    override fun isCanceled(): Boolean = canceled

    override fun isExecuted(): Boolean = executed

    override fun request(): Request {
        // Ktor doesn't need OkHttp request objects
        throw UnsupportedOperationException("Not needed for Ktor")
    }

    override fun timeout(): Timeout = Timeout.NONE
}
