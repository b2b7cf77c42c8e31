/*
 * Classifies any Throwable by its exception type and then one field: an InternalException by its
 * problem, and an ApiException by its problem, its HTTP code or a category check on apiProblem.
 * Every check is false for any other type, so callers can pass in any caught error.
 */
package com.fenleren.hotels.common.extensions

import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem

/**
 * Returns true if [this] is an [ApiException] with the given [problem].
 */
fun Throwable.isApiProblem(problem: ApiProblem): Boolean = this is ApiException && this.problem == problem

/**
 * Only an exact problem match counts; an ApiException never qualifies.
 */
fun Throwable.isInternalProblem(problem: InternalProblem): Boolean = this is InternalException && this.problem == problem

/**
 * Matches HTTP 404 alone, whatever the ApiException's problem is.
 */
fun Throwable.isHttpCodeNotFound(): Boolean = this is ApiException && this.httpCode == 404

fun Throwable.isHttpCodeInternalServerError(): Boolean = this is ApiException && this.httpCode == 500

/**
 * Same result as isInternalProblem(InternalProblem.UNRECOVERABLE_ERROR).
 */
fun Throwable.isUnrecoverableException(): Boolean = this is InternalException && this.problem == InternalProblem.UNRECOVERABLE_ERROR

/**
 * Leaves the category rule to apiProblem.isVoucherError(); the checks below work the same way.
 */
fun Throwable.isVoucherProblem(): Boolean = this is ApiException && this.apiProblem.isVoucherError()

fun Throwable.isPromoCodeProblem(): Boolean = this is ApiException && this.apiProblem.isPromoCodeError()

fun Throwable.isTransferBlockedProblem(): Boolean = this is ApiException && this.apiProblem.isTransferBlockedError()

fun Throwable.isTransferNonBlockedProblem(): Boolean = this is ApiException && this.apiProblem.isTransferNonBlockedError()

fun Throwable.isBookingPaymentProblem(): Boolean = this is ApiException && this.apiProblem.isBookingPaymentError()

fun Throwable.isActiveKeyProblem(): Boolean = this is ApiException && this.apiProblem.isActiveKeyError()
