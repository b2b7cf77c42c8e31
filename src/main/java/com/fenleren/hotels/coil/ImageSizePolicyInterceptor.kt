package com.fenleren.hotels.coil

import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * This interceptor apply the size parameters to the image request using [applySizeParameters] function
 * to the initial request.
 * It is also responsible of loading the initial request as a fallback if the parameters
 * caused an error.
 */
object ImageSizePolicyInterceptor : Interceptor {
    override suspend fun intercept(
        chain: Interceptor.Chain
    ): ImageResult {

        val requestWithPolicy = chain.request.applySizeParameters(chain.size)

        // Retries the unmodified request once when the sized one fails; the retry's result, even
        // an error, is returned as is.
        return when (val imageResult = chain.proceed(requestWithPolicy)) {
            is ErrorResult -> chain.proceed(chain.request)
            is SuccessResult -> imageResult
        }
    }
}
