/*
 * Defines a use case that returns a LiveData stream and also runs a one-shot Either request,
 * sending Left to onError and Right to responseData. Because coroutineScope waits for its
 * children, invoke returns only after execute and its callback finish.
 */
package com.fenleren.hotels.common

import androidx.lifecycle.LiveData
import com.fenleren.hotels.domain.exception.DomainException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.funktionale.either.Either

interface InteractorLiveData<TReq, TLive, TRes> {
    suspend operator fun invoke(
        request: TReq,
        onError: ((DomainException) -> Unit) = {},
        responseData: ((TRes) -> Unit) = {}
    ): LiveData<TLive> = coroutineScope {
        val liveData = executeLiveData(request)
        launch {
            execute(request).fold(onError, responseData)
        }
        liveData
    }

    fun executeLiveData(request: TReq): LiveData<TLive>

    suspend fun execute(request: TReq): Either<DomainException, TRes>
}
