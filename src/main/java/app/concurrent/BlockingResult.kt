package app.concurrent

import com.facebook.FacebookSdk
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.FutureTask

/** Runs a [Callable] on the Facebook SDK executor and keeps its result; the latch is released once the call has finished. */
class BlockingResult<T>(callable: Callable<T>) {
    private var latch: CountDownLatch? = CountDownLatch(1)
    private var result: T? = null

    /** Starts asynchronous execution of [callable] and counts the latch down when it ends, also on failure. */
    init {
        FacebookSdk.getExecutor().execute(FutureTask(Callable {
            try {
                // On an exception the result stays null; FutureTask keeps the exception instead of
                // rethrowing it.
                result = callable.call()
            } finally {
                latch?.countDown()
            }
            null
        }))
    }
}
