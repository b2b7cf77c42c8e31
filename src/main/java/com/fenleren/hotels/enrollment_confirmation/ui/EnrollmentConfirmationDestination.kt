/*
 * Names the three navigation routes of the enrollment confirmation flow; the sealed interface lets
 * a when over destinations be exhaustive.
 */
package com.fenleren.hotels.enrollment_confirmation.ui

import com.fenleren.hotels.compose.navigation.ComposeDestination

sealed interface EnrollmentConfirmationDestination : ComposeDestination {

    data object Welcome : EnrollmentConfirmationDestination {
        override val route = "welcome"
    }

    data object Form : EnrollmentConfirmationDestination {
        override val route: String = "form"
    }

    data object AllSet : EnrollmentConfirmationDestination {
        override val route: String = "allSet"
    }
}
