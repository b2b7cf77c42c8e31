/*
 * Adapts Retrofit calls so that each outcome is delivered as an Either, with a DomainException on
 * the left and the decoded body on the right. The adapter wraps each Call in EitherCall, which
 * converts transport failures in onFailure and received responses in onResponse. Error responses
 * go through ApiResponseHandler, and failures are recorded to Crashlytics.
 */
package com.fenleren.hotels.data.api.adapter

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.data.api.ApiResponseHandler
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.labels.LabelManager
import java.lang.reflect.Type
import org.funktionale.either.Either
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

/**
 * type is the success type R taken from Call<Either<L, R>>; responseType hands it to Retrofit's
 * converter, and toEither compares it with Unit.
 */
class EitherCallAdapter(
    private val tagManager: TagManager,
    private val labelManager: LabelManager,
    private val type: Type
) : CallAdapter<Type, Call<Either<DomainException, Type>>> {

    override fun responseType(): Type = type

    override fun adapt(call: Call<Type>): Call<Either<DomainException, Type>> = EitherCall(call)

    inner class EitherCall<T>(proxy: Call<T>) : CallDelegate<T, Either<DomainException, T>>(proxy),
        ApiResponseHandler {

        override val gson: Gson = GsonBuilder().setLenient().create()

        // The clone wraps a clone of the underlying call, so the copy keeps the Either conversion.
        override fun cloneCall() = EitherCall(proxy.clone())

        override fun onFailure(t: Throwable): Either<DomainException, T> {
            FirebaseCrashlytics.getInstance().setCustomKey("error_message", t.message.orEmpty())
            // No HTTP status is known here, so fixed codes are attached: 200 for a JSON parse
            // failure and 500 for any other throwable.
            val exception = when (t) {
                is JsonParseException -> {
                    Log.e("JSON_PARSER", t.toString())
                    ApiException(ApiProblem.CONTENT_JSON_PARSE_ERROR, 200)
                }
                else -> ApiException(ApiProblem.CONTENT_INTERNAL_ERROR, 500)
            }
            val left = Either.left<DomainException, T>(exception)
            FirebaseCrashlytics.getInstance().setCustomKey("api_request", proxy.request().url.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("problem", exception.problem.name)
            FirebaseCrashlytics.getInstance().recordException(exception)
            return left
        }

        override fun onResponse(response: Response<T>) = response.toEither()

        private fun Response<T>.toEither(): Either<DomainException, T> {
            // Non-2xx responses are mapped by validateResponseError. Otherwise a non-null body
            // becomes Right, and an exception while reading it becomes a parse error with the real
            // code, or an InternalException.
            if (!isSuccessful) return Either.left(validateResponseError(tagManager, labelManager))
            try {
                body()?.let { return Either.right(it) }
            } catch (er: Exception) {
                return Either.left(if (er is JsonParseException) ApiException(ApiProblem.CONTENT_JSON_PARSE_ERROR, code())
                else InternalException(cause = er))
            }
            // An empty body is only valid for calls declared to return Unit
            return if (type == Unit::class.java) Either.right(Unit as T) else Either.left(UnknownException)
        }
    }
}
