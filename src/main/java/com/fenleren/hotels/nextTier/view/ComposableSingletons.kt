/*
 * Holds fixed composable lambdas that render the next-tier components with hard-coded tier pairs,
 * each building its model through toNextTierUIModel so the sample data takes the same mapping path
 * as live data.
 */
package com.fenleren.hotels.nextTier.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.nextTier.domain.TierInfoForNext

object ComposableSingletons {
    /**
     * Every entry passes identical nights and stays values, so only the tier pair and the choice
     * between the lite and full component differ.
     */
    object NextTierComponents {
        /**
         * Lite component, current Club with next Premium.
         */
        internal val liteClubToPremium: (@Composable() () -> Unit) = {
            NextTierLiteComponent(Pair(TierType.Club, TierInfo(TierType.Premium, TierInfoForNext(0, 1, 1, false), TierInfoForNext(0, 2, 1, false))).toNextTierUIModel())
        }

        /**
         * Current and next tier are both Vip here, covering the same-tier case.
         */
        internal val liteVipToVip: (@Composable() () -> Unit) = {
            NextTierLiteComponent(Pair(TierType.Vip, TierInfo(TierType.Vip, TierInfoForNext(0, 1, 1, false), TierInfoForNext(0, 2, 1, false))).toNextTierUIModel())
        }

        internal val premiumToVip: (@Composable() () -> Unit) = {
            NextTierComponent(Pair(TierType.Premium, TierInfo(TierType.Vip, TierInfoForNext(0, 1, 1, false), TierInfoForNext(0, 2, 1, false))).toNextTierUIModel())
        }

        /**
         * Current tier Vip with next tier Premium, the reverse of premiumToVip.
         */
        internal val vipToPremium: (@Composable() () -> Unit) = {
            NextTierComponent(Pair(TierType.Vip, TierInfo(TierType.Premium, TierInfoForNext(0, 1, 1, false), TierInfoForNext(0, 2, 1, false))).toNextTierUIModel())
        }
    }
}
