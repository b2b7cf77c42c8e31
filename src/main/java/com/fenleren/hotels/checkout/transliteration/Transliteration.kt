/*
 * Sealed base: each subclass carries text for a transliteration field.
 */
package com.fenleren.hotels.checkout.transliteration

import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField

sealed class Transliteration(open val text: String, open val field: TransliterationField)
