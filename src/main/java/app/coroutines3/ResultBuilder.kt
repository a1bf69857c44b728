/*
 * Runs the given block on a fresh ResultBuilder, then returns its result.
 */
package app.coroutines3

import results.Result
import app.coroutines3.ResultBuilder

inline fun build(block: ResultBuilder.() -> Unit): Result {
    val builder = ResultBuilder()
    builder.block()
    return builder.result()
}
