package com.fenleren.hotels.benefitsloyalty.extended.ui

import android.os.Bundle
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.setThemedContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the tier benefits screen on its own, opened at the tier passed under TIER_TAB (Club when
 * none is given).
 */
class BenefitsExtendedActivity : BaseActivity() {

    private val defaultTab: TierType by lazy {
        intent?.getSerializableExtra(TIER_TAB) as? TierType ?: TierType.Club
    }

    // Parameters by position: this activity, no fragment, the tier to show.
    private val viewModel by viewModel<BenefitsExtendedViewModel> { parametersOf(this, null, defaultTab) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent {
            BenefitsTiersExtendedComponent(viewModel)
        }
    }
}
