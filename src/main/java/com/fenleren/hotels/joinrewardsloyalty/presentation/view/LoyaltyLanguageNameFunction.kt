/*
 * A function object that maps a LoyaltyLanguage to its name, for use wherever a (LoyaltyLanguage)
 * -> String is expected.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import com.fenleren.hotels.common.domain.LoyaltyLanguage

private object LoyaltyLanguageNameFunction : (LoyaltyLanguage) -> String {

    override fun invoke(language: LoyaltyLanguage): String {
        return language.name
    }
}
