/*
 * Tells Retrofit to use EitherCallAdapter only for service methods returning Call<Either<L, R>>.
 * Any other return type gets null, so Retrofit tries its next factory.
 */
package com.fenleren.hotels.data.api.adapter

import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.labels.LabelManager
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.funktionale.either.Either
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RetrofitAdapterFactory(
    private val tagManager: TagManager,
    private val labelManager: LabelManager
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): EitherCallAdapter? = if (getRawType(returnType) == Call::class.java) {
        // For example, Call<Either<DomainException, Hotel>> gives callType Either<DomainException,
        // Hotel>, and the adapter's type becomes Hotel, taken from type argument index 1.
        val callType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(callType) == Either::class.java) {
            EitherCallAdapter(
                tagManager,
                labelManager,
                getParameterUpperBound(1, callType as ParameterizedType)
            )
        } else {
            null
        }
    } else {
        null
    }
}
