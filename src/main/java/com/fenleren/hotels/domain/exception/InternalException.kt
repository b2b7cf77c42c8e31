/*
 * Error for internal problems that can wrap a causing Throwable; with no arguments it uses the
 * generic label and UNKNOWN_ERROR.
 */
package com.fenleren.hotels.domain.exception

class InternalException(
    label: String = "errBmGenericError",
    problem: InternalProblem = InternalProblem.UNKNOWN_ERROR,
    override val cause: Throwable? = null
): DomainException(messageLabel = label, problem = problem)
