/*
 * Error fallback that ignores the DomainException and returns the details view model given at
 * construction, so the caller continues with the untransformed details.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.domain.exception.DomainException

internal class OriginalDetailsFallback(
    private val originalDetailsViewModel: MyDetailsViewModel
) : (DomainException) -> MyDetailsViewModel {

    override fun invoke(exception: DomainException): MyDetailsViewModel = originalDetailsViewModel
}
