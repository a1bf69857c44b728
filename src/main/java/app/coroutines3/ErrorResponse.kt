/*
 * Pairs an ApiResponse with its Throwable cause; neither is exposed outside the class.
 */
package app.coroutines3

import api.ApiResponse

class ErrorResponse(
    private val response: ApiResponse,
    private val cause: Throwable
)
