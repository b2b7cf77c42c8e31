/*
 * Singleton error for unknown failures that keeps every DomainException default.
 */
package com.fenleren.hotels.domain.exception

data object UnknownException: DomainException()
