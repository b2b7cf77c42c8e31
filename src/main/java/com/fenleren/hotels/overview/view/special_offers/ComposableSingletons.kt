/*
 * Holds two reusable lambdas for the leading slot of a special-offer row. One draws a deal icon
 * followed by an 8 dp gap, and the other draws nothing.
 */
package com.fenleren.hotels.overview.view.special_offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.components.Spacer

@Suppress("ktlint:standard:function-naming")
object ComposableSingletons {
    /**
     * As a val inside an object, every caller gets the same lambda instance. The null content
     * description marks the icon as decorative for accessibility.
     */
    internal val dealIcon: @Composable (RowScope.() -> Unit) = {
        Image(
            painterResource(R.drawable.ic_special_offers_deal),
            contentDescription = null,
        )
        Spacer(8.dp)
    }

    internal val emptyRowContent: @Composable (RowScope.() -> Unit) = {}
}
