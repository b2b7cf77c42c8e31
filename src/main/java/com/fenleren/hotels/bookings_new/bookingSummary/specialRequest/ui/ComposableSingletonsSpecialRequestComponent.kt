/*
 * Keeps two composable lambdas as shared object values, each rendering a Label from one string
 * resource, so callers reuse one lambda instance rather than building a new one at each use.
 */
package com.fenleren.hotels.bookings_new.bookingSummary.specialRequest.ui

import androidx.compose.runtime.Composable

import com.fenleren.hotels.R
import com.fenleren.hotels.labels.presentation.Label

object ComposableSingletonsSpecialRequestComponent {
    /**
     * Renders the bmmOtherComments resource.
     */
    internal val otherCommentsLabel: @Composable (() -> Unit) =
        @Composable {
            Label(
                label = R.string.bmmOtherComments,
            )
        }

    internal val specialRequestPlaceholder: @Composable (() -> Unit) =
        @Composable {
            Label(
                label = R.string.appBmPlaceholderSpecialRequest,
            )
        }
}
