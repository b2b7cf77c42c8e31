/*
 * Singleton error using the generic message label and UNKNOWN_ERROR problem.
 */
package com.fenleren.hotels.domain.exception

data object EmptyB2BQuestionsException : DomainException()
