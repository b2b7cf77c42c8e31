/*
 * Holds one composable lambda, created once, that renders NextTierComponent wherever it is passed.
 */
package com.fenleren.hotels.checkout.form.presentation

import androidx.compose.runtime.Composable
import com.fenleren.hotels.nextTier.view.NextTierComponent

@Suppress("FunctionName", "ktlint:standard:function-naming")
internal object ComposableSingletonsCheckoutFragment {
    val nextTierComponent: @Composable () -> Unit = {
        NextTierComponent()
    }
}
