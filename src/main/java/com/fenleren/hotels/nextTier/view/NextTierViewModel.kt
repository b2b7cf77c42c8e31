/*
 * Turns the service's tier data into single-value cold flows of display models.
 */
package com.fenleren.hotels.nextTier.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.nextTier.domain.TierInfoService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NextTierViewModel(
    private val tierInfoService: TierInfoService
) : ViewModel() {
    val tierInfo: Flow<NextTierUIModel?> =
        flow {
            // Each collection calls the service again and emits one value; a null service result
            // emits null.
            emit(tierInfoService.getTierInfo()?.toNextTierUIModel())
        }

    val tierInfoWithoutCache: Flow<NextTierUIModel?> =
        flow {
            emit(tierInfoService.getTierInfo(false)?.toNextTierUIModel())
        }
}
