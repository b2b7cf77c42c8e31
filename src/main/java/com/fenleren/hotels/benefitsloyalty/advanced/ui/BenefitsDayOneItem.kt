/*
 * Wraps a BenefitsDayOne model as a lazy-list item whose invoke, called in a LazyItemScope,
 * renders it through BenefitsDayOneComponent with no added layout.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsDayOneComponent
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsDayOne

internal class BenefitsDayOneItem(private val dayOne: BenefitsDayOne) {

    @Composable
    operator fun LazyItemScope.invoke() = BenefitsDayOneComponent(dayOne)
}
