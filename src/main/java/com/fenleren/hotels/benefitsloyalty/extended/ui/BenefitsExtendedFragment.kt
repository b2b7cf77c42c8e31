/*
 * Shows the extended tier benefits screen as Compose content hosted in a fragment. newInstance
 * puts the bottom-bar flag and the starting tier into the arguments bundle, and the lazy
 * properties read them back, falling back to false and Club. The view model is built with the
 * activity, the fragment and that tier. onCreateView returns a ComposeView that draws the benefits
 * component inside the app theme, and onViewCreated tells the listener the item is showing.
 */
package com.fenleren.hotels.benefitsloyalty.extended.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.main.BaseItemFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

private const val HIDE_BOTTOM_BAR = "HIDE_BOTOM_BAR"
const val TIER_TAB = "TIER_TAB"

class BenefitsExtendedFragment : BaseItemFragment() {

  override val hideBottomBar: Boolean by lazy {
    arguments?.getBoolean(HIDE_BOTTOM_BAR, false) ?: false
  }

  private val defaultTab: TierType by lazy {
    // API 33 and later use the typed getSerializable; older versions use the untyped call with a
    // safe cast, so a missing or wrong-typed value becomes null and falls back to Club.
    val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getSerializable(TIER_TAB, TierType::class.java)
    } else {
      arguments?.getSerializable(TIER_TAB) as? TierType
    }
    type ?: TierType.Club
  }

  override val fragmentTag: String = "BenefitsExtendedFragment"

  /**
   * The tier is read lazily, on first view-model access, so arguments must be set before that, as
   * newInstance does.
   */
  private val viewModel by viewModel<BenefitsExtendedViewModel> {
    parametersOf(activity, this, defaultTab)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ) = ComposeView(requireContext()).apply {
    // Ties disposal of the composition to the lifecycle of the fragment's view, not the fragment
    // itself, so recreated views get fresh content.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
      RadissonHotelTheme {
        BenefitsTiersExtendedComponent(viewModel)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    itemShowListener.onProfileItemIsShowed()
  }

  companion object {
    fun newInstance(hideBottomBar: Boolean = false, defaultTab: TierType = TierType.Club) =
      BenefitsExtendedFragment().apply {
        arguments = bundleOf(
          HIDE_BOTTOM_BAR to hideBottomBar,
          TIER_TAB to defaultTab
        )
      }
  }
}
