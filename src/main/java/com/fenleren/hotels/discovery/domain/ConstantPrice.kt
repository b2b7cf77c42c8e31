/*
 * Function object that ignores the DomainException it receives and always returns the price it was
 * built with.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.domain.exception.DomainException

internal class ConstantPrice(private val thisToUserPrice: Price) : (DomainException) -> Price {
    override fun invoke(error: DomainException) = thisToUserPrice
}
