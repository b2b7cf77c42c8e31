/*
 * Hosts the loyalty account screen as a Compose view and saves passbooks that the view model
 * emits. onCreateView builds a ComposeView that renders MyAccountComponent with the view model and
 * a tutorial flag read from the host activity's intent. onViewCreated collects the view model's
 * passbook flow while the view is at least STARTED. For each passbook it gets a destination uri
 * from createDocument, writes the passbook there, and on success passes the uri back to the view
 * model to open. Back presses are also forwarded to the view model.
 */
package com.fenleren.hotels.profile.myaccount.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.common.extensions.saveTo
import com.fenleren.hotels.common.extensions.specs
import com.fenleren.hotels.common.extensions.waitForCreateFile
import com.fenleren.hotels.designsystem.theme.setDesignSystemThemedContent
import com.fenleren.hotels.profile.BaseProfileFragment
import com.fenleren.hotels.profile.myaccount.view.compose.MyAccountComponent
import com.fenleren.hotels.profile.myaccount.viewmodel.MyAccountViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A simple [Fragment] subclass.
 * Use the [MyAccountLoyaltyFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MyAccountLoyaltyFragment : BaseProfileFragment() {
    /**
     * The view model receives this fragment as its Koin construction parameter.
     */
    private val viewModel: MyAccountViewModel by viewModel {
        parametersOf(this)
    }
    private val createDocument = waitForCreateFile()

    override val fragmentTag: String = "MyAccountLoyaltyFragment"

    /**
     * A missing activity, a missing extra or a non-Boolean value all fall back to false.
     */
    private val showTutorial: Boolean
        get() = activity?.intent?.extras?.get(MY_ACCOUNT_TUTORIAL) as? Boolean ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passbookFlow = viewModel.passbook
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts when it returns, so
            // no file is written while the screen is in the background.
            passbookFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { passbook ->
                    passbook ?: return@collect
                    // A null uri from createDocument skips this passbook without saving it.
                    val uri = createDocument(passbook.specs) ?: return@collect
                    passbook.saveTo(
                        contentResolver = context?.contentResolver,
                        passbookUri = uri,
                        onSaveSuccess = { viewModel.openPassbook(uri) }
                    )
                }
        }
    }

    override fun onBackPressed() {
        viewModel.onBackButtonClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setDesignSystemThemedContent {
                MyAccountComponent(viewModel = viewModel, showTutorial = showTutorial)
            }
        }
    }

    companion object {
        fun newInstance() = MyAccountLoyaltyFragment()
    }
}
