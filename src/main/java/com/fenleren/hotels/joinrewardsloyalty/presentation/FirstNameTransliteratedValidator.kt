/*
 * Turns isValidNameTransliterated into a callable (String) -> Boolean object for checking
 * transliterated first names.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.extensions.isValidNameTransliterated

object FirstNameTransliteratedValidator : (String) -> Boolean by { it.isValidNameTransliterated() }
