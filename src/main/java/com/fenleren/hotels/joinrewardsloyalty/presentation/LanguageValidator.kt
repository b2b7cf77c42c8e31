/*
 * Checks a language string with the same transliterated-name check that the name validators use.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation

import com.fenleren.hotels.common.extensions.isValidNameTransliterated

object LanguageValidator : (String) -> Boolean by { it.isValidNameTransliterated() }
