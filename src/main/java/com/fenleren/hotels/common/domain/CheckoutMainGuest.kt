/*
 * Primary checkout guest, which adds an optional rewards number and can be built from a
 * MyDetailsViewModel.
 */
package com.fenleren.hotels.common.domain

import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel

data class CheckoutMainGuest(
    override val name: String,
    override val surname: String,
    val rewardsNumber: String?,
    override val originalLanguageName: String? = null,
    override val originalLanguageLastName: String? = null
) : CheckoutGuest(name, surname, originalLanguageName, originalLanguageLastName) {

    /**
     * Maps lastName to surname; the original-language names are copied as given and may be null.
     */
    constructor(details: MyDetailsViewModel) : this(
        name = details.name,
        surname = details.lastName,
        rewardsNumber = details.radissonRewardsNumber,
        originalLanguageName = details.originalLanguageName,
        originalLanguageLastName = details.originalLanguageLastName
    )

    /**
     * Without this override, the data class would generate its own toString in place of the base
     * "name surname" form.
     */
    override fun toString() = super.toString()
}
