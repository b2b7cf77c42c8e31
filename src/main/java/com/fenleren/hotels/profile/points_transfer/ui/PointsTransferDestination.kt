/*
 * Describes the navigation destinations of the points-transfer flow as a sealed set: a fixed
 * transfer route and a confirmation route that carries three query arguments. Each destination's
 * NavOptions pops the other screen inclusively, so moving between them replaces one entry with the
 * other rather than stacking them.
 */
package com.fenleren.hotels.profile.points_transfer.ui

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.ComposeRoute

sealed interface PointsTransferDestination : ComposeDestination {

    data object Transfer : PointsTransferDestination {
        override val route: String = "points_transfer"

        override val navOptions: NavOptions
            get() = navOptions {
                popUpTo(Confirmation.route) { inclusive = true }
            }
    }

    class Confirmation(private val radissonRewardsNumber: String, private val quantityOfPoints: Int, private val availablePoints: Int) :
        PointsTransferDestination {
        override val route: String = Companion.route

        /**
         * Concrete path used to navigate, filling the template's placeholders with this instance's
         * values; for example, points 500 and available 2000 end the string with
         * quantityOfPoints=500&availablePoints=2000.
         */
        override val destination: String
            get() = "points_transfer/confirmation?$ARGS_RADISSON_REWARDS_NUMBER=$radissonRewardsNumber&$ARGS_QUANTITY_OF_POINTS=$quantityOfPoints&$ARGS_AVAILABLE_POINTS=$availablePoints"

        override val navOptions: NavOptions
            get() = navOptions {
                popUpTo(Transfer.route) { inclusive = true }
            }

        companion object : ComposeRoute {
            /**
             * Pattern registered with the nav graph. Each {key} placeholder is filled from the
             * query string of destination, and confirmationScreenContent reads the same keys back.
             */
            override val route: String =
                "points_transfer/confirmation?$ARGS_RADISSON_REWARDS_NUMBER={$ARGS_RADISSON_REWARDS_NUMBER}&$ARGS_QUANTITY_OF_POINTS={$ARGS_QUANTITY_OF_POINTS}&$ARGS_AVAILABLE_POINTS={$ARGS_AVAILABLE_POINTS}"

            const val ARGS_RADISSON_REWARDS_NUMBER = "radissonRewardsNumber"
            const val ARGS_QUANTITY_OF_POINTS = "quantityOfPoints"
            const val ARGS_AVAILABLE_POINTS = "availablePoints"
        }
    }
}
