/*
 * Holds one shared lazy-list item whose only content is a spacer 56 dp high.
 */
package com.fenleren.hotels.bookings_new.myBookings.main.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:class-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsMyBookingsMainComponents {
    /**
     * Because it lives in an object, every list that adds this item gets the same lambda instance
     * instead of a new one each composition.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier.height(56.dp)) }
}
