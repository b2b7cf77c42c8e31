/*
 * Holds transliterated text for one profile field, without any room or guest position.
 */
package com.fenleren.hotels.checkout.transliteration

import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField

data class ProfileTransliteration(override val text: String, override val field: TransliterationField) : Transliteration(text, field)
