/*
 * Wraps earn-and-redeem content as a lazy-list item that renders it full width through
 * BenefitsEarnRedeemComponent.
 */
package com.fenleren.hotels.benefitsloyalty.advanced.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenleren.hotels.benefitsloyalty.ui.BenefitsEarnRedeemComponent
import com.fenleren.hotels.profile.myaccount.domain.model.BenefitsEarnRedeem

internal class BenefitsEarnRedeemItem(
    private val earnRedeem: BenefitsEarnRedeem,
    private val openLink: (String) -> Unit
) {

    /**
     * openLink is passed on unchanged, so a link the component reports as a String goes straight
     * back to whoever built this item.
     */
    @Composable
    operator fun LazyItemScope.invoke() =
        BenefitsEarnRedeemComponent(earnRedeem, Modifier.fillMaxWidth(), openLink)
}
