/*
 * Callback that passes a list of field strings to applyTransliterableFields on the captured
 * details view model and returns the view model from that call.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel

internal class TransliteratedDetailsMapper(
    private val originalDetailsViewModel: MyDetailsViewModel
) : (List<String>) -> MyDetailsViewModel {

    override fun invoke(fields: List<String>): MyDetailsViewModel =
        originalDetailsViewModel.applyTransliterableFields(fields)
}
