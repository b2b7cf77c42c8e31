/*
 * Turns isValidNameTransliterated into a callable validator for transliterated last names.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.extensions.isValidNameTransliterated

object LastNameTransliteratedValidator : (String) -> Boolean by { it.isValidNameTransliterated() }
