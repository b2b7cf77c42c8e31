/*
 * Hosts the highlighted benefits screen. It gets its view model from Koin, renders
 * BenefitsAdvancedComponent with a toolbar, and sends the component's sign-in request through an
 * activity-result launcher.
 */
package com.fenleren.hotels.benefitsloyalty.highlighted

import android.os.Bundle
import com.fenleren.hotels.benefitsloyalty.advanced.ui.BenefitsAdvancedComponent
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.profile.signin.view.SignInContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HighlightedBenefitsActivity : BaseActivity() {

    /**
     * parametersOf passes this activity and a null as injection parameters. The delegate resolves
     * the view model lazily on first access.
     */
    private val viewModel by viewModel<HighlightedBenefitsViewModel> { parametersOf(this, null) }

    /**
     * registerForActivityResult must be called before the activity starts, and initializing it as
     * a property meets that rule.
     */
    private val signInLauncher = registerForActivityResult(
        SignInContract()
    ) {
        // Only a true sign-in result dispatches GoBack; a false result is ignored.
        if (it) {
            viewModel.onAction(HighlightedBenefitsAction.GoBack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent {
            BenefitsAdvancedComponent(
                viewModel = viewModel,
                showToolbar = true,
                navigateSignIn = { signInLauncher.launch(Unit) }
            )
        }
    }
}
