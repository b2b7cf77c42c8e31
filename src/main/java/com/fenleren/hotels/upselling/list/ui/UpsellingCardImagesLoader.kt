/*
 * Wraps the service call that fetches the generic upselling cards, which are used to fill in
 * missing item images by type.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.upselling.list.domain.UpsellingCard

import org.funktionale.either.Either

internal class UpsellingCardImagesLoader(private val viewModel: UpsellingViewModel)  {

    /**
     * Returns the service's Either as it is: a DomainException on the left, or the list of cards
     * on the right.
     */
    suspend fun load(): Either<DomainException, List<UpsellingCard>> =
        viewModel.service.getUpsellingGenericCards()

}
