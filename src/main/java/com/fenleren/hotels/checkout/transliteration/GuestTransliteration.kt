/*
 * Holds transliterated text for one field of one guest, identified by room and guest index.
 */
package com.fenleren.hotels.checkout.transliteration

import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField

data class GuestTransliteration(override val text: String, val roomIndex: Int, val guestIndex: Int, override val field: TransliterationField) : Transliteration(text, field)
