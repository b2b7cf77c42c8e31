/*
 * A fragment that renders the Compose home screen: onCreateView returns a ComposeView that draws
 * HomeScreen inside DesignSystemTheme and hands it a HomeViewModel obtained from Koin.
 */
package com.fenleren.hotels.revamp.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.home.BaseHomeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeComposeFragment : BaseHomeFragment() {

    companion object {
        fun newInstance(): HomeComposeFragment {
            return HomeComposeFragment()
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens during composition after the view
     * exists, and passes the host activity and this fragment as parameters.
     */
    val viewModel: HomeViewModel by viewModel { parametersOf(activity, this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DesignSystemTheme {
                HomeScreen(viewModel)
            }
        }
    }

    override val fragmentTag: String = "HomeFragment"
}
