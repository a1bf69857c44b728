package org.openapitools.client.infrastructure

import retrofit2.Response

/**
 * Wraps a body the API call already returned in a successful Retrofit response, for callers that
 * still take Response values.
 */
fun <T> T.successResponse(): Response<T> = Response.success(this)
