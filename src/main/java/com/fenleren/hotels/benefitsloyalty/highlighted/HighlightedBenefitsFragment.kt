/*
 * Shows the loyalty benefits screen as Compose content inside a fragment, backed by a view model
 * scoped to the host activity. onCreateView builds a ComposeView that renders
 * BenefitsAdvancedComponent, with the bottom bar and sign-in behaviour tied to whether the host is
 * MainActivity. onViewCreated then reports the item as shown and, when the launching intent
 * carries either join extra, sends a JoinForm action to the view model.
 */
package com.fenleren.hotels.benefitsloyalty.highlighted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.fenleren.hotels.benefitsloyalty.advanced.ui.BenefitsAdvancedComponent
import com.fenleren.hotels.common.extensions.hasIntentParam
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.main.BaseItemFragment
import com.fenleren.hotels.main.view.MainActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class HighlightedBenefitsFragment : BaseItemFragment() {

    override val fragmentTag: String = "HighlightedBenefitsFragment"
    /**
     * Scoped to the activity, so fragments in the same activity share one instance; the activity
     * and this fragment are passed as Koin parameters to its definition.
     */
    private val viewModel: HighlightedBenefitsViewModel by activityViewModel {
        parametersOf(activity, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // UI does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // Checked once per view creation; in any other host the bottom bar is hidden and
        // navigateSignIn does nothing.
        val isMainActivity = requireActivity() is MainActivity
        composeView.setThemedContent {
            BenefitsAdvancedComponent(
                viewModel = viewModel,
                hasBottomBar = isMainActivity,
                navigateSignIn = {
                    if (isMainActivity) {
                        (requireActivity() as MainActivity).signInLauncher.launch(Unit)
                    }
                }
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemShowListener.onProfileItemIsShowed()

        // Runs on every view creation while the intent still carries a join extra, so a recreated
        // view sends JoinForm again.
        if (openJoin) {
            viewModel.onAction(HighlightedBenefitsAction.JoinForm)
        }
    }

    /**
     * True when hasIntentParam reports either the property or the referer join key.
     */
    private val openJoin: Boolean
        get() = hasIntentParam(EXTRA_OPEN_JOIN_PROPERTY_ID) || hasIntentParam(
            EXTRA_OPEN_JOIN_REFERER_ID
        )


    companion object {
        fun newInstance(): HighlightedBenefitsFragment {
            return HighlightedBenefitsFragment()
        }
    }
}
