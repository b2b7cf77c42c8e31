/*
 * Turns any DomainException into an InternalException that keeps its message label but takes the
 * given problem.
 */
package com.fenleren.hotels.domain.exception

fun DomainException.asInternalProblem(internalProblem: InternalProblem) =
    InternalException(label = this.messageLabel, problem = internalProblem)
