/*
 * Error branch for the tax-included lookup that treats any failure as tax not included.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.domain.exception.DomainException

internal object TaxIncludedOnError : Function1<DomainException, Boolean> {

    override fun invoke(exception: DomainException): Boolean {
        return false
    }

}
