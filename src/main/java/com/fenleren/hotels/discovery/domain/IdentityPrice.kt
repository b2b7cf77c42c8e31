/*
 * Price mapper that returns its input unchanged, as a reusable singleton.
 */
package com.fenleren.hotels.discovery.domain

import com.fenleren.hotels.common.domain.Price

internal object IdentityPrice : (Price) -> Price {
    override fun invoke(price: Price): Price = price
}
