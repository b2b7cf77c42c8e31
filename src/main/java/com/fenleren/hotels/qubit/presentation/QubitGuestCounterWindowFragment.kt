/*
 * Shows the guest counter Compose window inside a fragment. hotelCode must be set before the
 * content composes, or the window is never drawn.
 */
package com.fenleren.hotels.qubit.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

internal class QubitGuestCounterWindowFragment : Fragment() {

    var hotelCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the fragment's view lifecycle rather than the fragment, so the
        // composition is released when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // hotelCode is a plain var, not Compose state, so changing it after composition does
            // not trigger a redraw.
            hotelCode?.let { QubitGuestCounterWindow(it) }
        }
    }
}
