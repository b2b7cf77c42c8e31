/*
 * Pass-through function for the tax-included flag, used as a fold's success branch.
 */
package com.fenleren.hotels.upselling.list.ui

internal object TaxIncludedIdentity : Function1<Boolean, Boolean> {

    override fun invoke(taxIncluded: Boolean): Boolean {
        return taxIncluded
    }

}
