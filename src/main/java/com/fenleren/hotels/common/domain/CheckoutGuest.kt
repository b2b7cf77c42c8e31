/*
 * Base class for checkout guest names. transliterationFields holds, for the first and last name,
 * an empty string when the matching original-language name is non-blank, and otherwise the name
 * itself.
 */
package com.fenleren.hotels.common.domain

sealed class CheckoutGuest(
    open val name: String,
    open val surname: String,
    open val originalLanguageName: String?,
    open val originalLanguageLastName: String?
) {
    override fun toString() = "$name $surname"

    val transliterationFields
        get() = listOf(
            if (!originalLanguageName.isNullOrBlank()) "" else name,
            if (!originalLanguageLastName.isNullOrBlank()) "" else surname)
}
