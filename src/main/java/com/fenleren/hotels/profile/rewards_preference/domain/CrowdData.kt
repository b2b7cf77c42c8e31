/*
 * Maps each Crowd value to the string, description and icon resources used to display it.
 */
package com.fenleren.hotels.profile.rewards_preference.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.enums.Crowd

data class CrowdData(val id: Crowd, @StringRes val text: Int, @StringRes val subText: Int, @DrawableRes val icon: Int) {
    companion object {
        /**
         * Resolves the string id through Crowd.get, then builds the data with the Crowd overload
         * below.
         */
        operator fun invoke(id: String) = CrowdData(Crowd.get(id))
        /**
         * This when expression has no else branch, so each new Crowd value needs its own resource
         * branch here before it compiles.
         */
        operator fun invoke(id: Crowd) = when (id) {
            Crowd.TRIPLE_POINTS -> CrowdData(id, R.string.ppTriplePoints, R.string.ppTriplePointsDescription, R.drawable.ic_crowd_triple_points)
            Crowd.DISCOUNT -> CrowdData(id, R.string.pp20Discount, R.string.pp20DiscountDescription, R.drawable.ic_crowd_20_discount)
        }

    }
}
