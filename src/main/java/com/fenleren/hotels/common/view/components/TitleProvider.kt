/*
 * Adapts a lambda to the country code picker's dialog text provider. Only the dialog title comes
 * from provider; the no-result text and search hint return their defaults unchanged.
 */
package com.fenleren.hotels.common.view.components

import com.hbb20.CountryCodePicker

class TitleProvider(private val provider: (CountryCodePicker.Language, String) -> String) : CountryCodePicker.CustomDialogTextProvider {

    override fun getCCPDialogTitle(language: CountryCodePicker.Language, defaultTitle: String): String =
        provider(language, defaultTitle)

    override fun getCCPDialogNoResultACK(language: CountryCodePicker.Language, defaultNoResultACK: String): String =
        defaultNoResultACK

    override fun getCCPDialogSearchHintText(language: CountryCodePicker.Language, defaultSearchHintText: String): String =
        defaultSearchHintText
}
