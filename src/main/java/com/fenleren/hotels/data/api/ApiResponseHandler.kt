/*
 * Turns an unsuccessful Retrofit response into a DomainException and reports it.
 * validateResponseError is the entry point: the blocked-version header wins outright, otherwise
 * getApiException parses the error body with the implementer's gson, tracks an analytics error
 * event and maps the HTTP code to an ApiException through Int.error. Each result is recorded to
 * Crashlytics with the request URL and problem name.
 */
package com.fenleren.hotels.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.error.ErrorEvent
import com.fenleren.hotels.data.entity.ErrorInfoEntity
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.BlockedVersionException
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.UnknownException
import com.fenleren.hotels.labels.LabelManager
import okhttp3.ResponseBody
import retrofit2.Response

internal interface ApiResponseHandler {

    /**
     * Supplied by the implementer and used only to read error bodies as ErrorInfoEntity.
     */
    val gson: Gson

    // The server marks app versions that may no longer be used through this header
    fun <T> Response<T>.isBlockedVersion(): Boolean = headers().get("x-h3vd5").toBoolean()

    fun <T> Response<T>.validateResponseError(tagManager: TagManager, labelManager: LabelManager): DomainException {
        val domainException =
            if (isBlockedVersion()) {
                BlockedVersionException
            } else {
                getApiException(tagManager, labelManager)
            }
        // The custom keys are set before recordException so that they are attached to this report.
        FirebaseCrashlytics.getInstance().setCustomKey("api_request", raw().request.url.toString())
        FirebaseCrashlytics.getInstance().setCustomKey("problem", domainException.problem.name)
        FirebaseCrashlytics.getInstance().setCustomKey("error_description", domainException.message.orEmpty())
        FirebaseCrashlytics.getInstance().recordException(domainException)
        return domainException
    }

    /**
     * Any exception while reading or parsing the body is caught by runCatching, so a malformed
     * error body is mapped through Int.error with CONTENT_INTERNAL_ERROR as the problem instead of
     * propagating.
     */
    fun <T> Response<T>.getApiException(tagManager: TagManager, labelManager: LabelManager): DomainException =
        runCatching {
            errorBody()
                ?.takeIf { it.toString().isNotEmpty() }
                ?.let { body -> body.parseErrorResponse(code(), tagManager, labelManager) ?: UnknownException }
                ?: UnknownException
        }
            .getOrNull() ?: code().error(problem = ApiProblem.CONTENT_INTERNAL_ERROR)

    private fun ResponseBody.parseErrorResponse(
            httpCode: Int, tagManager: TagManager,
            labelManager: LabelManager
    ): ApiException? {
        val errorInfo = gson.fromJson(charStream(), ErrorInfoEntity::class.java)
        tagManager.createAndTrack(
                ErrorEvent,
                ErrorEvent.Data(
                        error_message = labelManager.getLabel(errorInfo.type.label),
                        error_code = errorInfo.type.problem
                )
        )
        return httpCode.error(errorInfo.type)
    }

    /**
     * Branch order matters. For example, 503 gives CONTENT_INTERNAL_ERROR whatever the body said,
     * and 404 gives CONTENT_CONTRIBUTION_ERROR. A 403 uses the connection-rejected label unless
     * the problem is LOYALTY_INVALID_TOKEN, which falls through to ApiException(problem, 403). A
     * 2xx or 3xx code yields CONTENT_JSON_PARSE_ERROR.
     */
    private fun Int.error(problem: ApiProblem) = when {
        this >= 500 -> ApiException(ApiProblem.CONTENT_INTERNAL_ERROR, this)
        this == 404 -> ApiException(ApiProblem.CONTENT_CONTRIBUTION_ERROR, this)
        this == 403 && problem != ApiProblem.LOYALTY_INVALID_TOKEN ->
            ApiException("appGeneralErrConnectionRejected", problem, this)

        this < 200 || this >= 400 -> ApiException(problem, this)
        else -> ApiException(ApiProblem.CONTENT_JSON_PARSE_ERROR, this)
    }

}
