/*
 * Fragment entry point that places the Compose offers flow in a ComposeView under the
 * design-system theme.
 */
package com.fenleren.hotels.offers.newOffers.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.offers.BaseOffersFragment

const val OFFER_DEEP_LINK_FILTERS = "OFFER_DEEP_LINK_FILTERS"

class NewOffersFragment : BaseOffersFragment() {

    companion object {
        fun newInstance() = NewOffersFragment()
    }

    override val fragmentTag = "NewOffersFragment"

    /**
     * Left false; back presses are taken by the BackHandler inside NewOffersComponent.
     */
    override val handlesBackPress = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Composition is disposed when the view tree's lifecycle owner is destroyed rather than on
        // window detach, so it survives the view being detached and reattached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setDesignSystemThemedContent {
            NewOffersComponent()
        }
    }
}
