/*
 * Shows a searchable list of contact phone numbers grouped by country, with an optional exclusive
 * line on top. Text typed in the Compose search toolbar goes to the presenter, which answers
 * through displayContactPhones. That method hands the list and the line to CallUsAdapter, and a
 * tap on any number goes back to the presenter through onPhoneClicked.
 */
package com.fenleren.hotels.callus.view

import android.os.Bundle
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.callus.domain.PhoneNumbersByCountry
import com.fenleren.hotels.callus.presenter.CallUsPresenter
import com.fenleren.hotels.callus.presenter.CallUsView
import com.fenleren.hotels.callus.view.adapter.CallUsAdapter
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.view.components.DividerItemDecorator
import com.fenleren.hotels.compose.common.RadissonSearchToolbar
import com.fenleren.hotels.databinding.ActivityCallUsBinding
import com.fenleren.hotels.exclusive_line.domain.ExclusiveLine
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CallUsActivity : BaseActivity(), CallUsView {

    override val lifecycleOwner: CallUsActivity
        get() = this

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE does no
     * synchronization, so it expects access from a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCallUsBinding.inflate(layoutInflater)
    }

    /**
     * Koin supplies the presenter and passes this activity as both of its parameters.
     */
    val presenter: CallUsPresenter by viewModel { parametersOf(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        // Binding comes after initViews so that any display call it triggers already finds the
        // adapter set; otherwise the safe cast in displayContactPhones would drop the data.
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        binding.toolbarCountrySearch.setContent {
            RadissonSearchToolbar(
                toolbarLabel = R.string.appCoCallUsAnyTime,
                placeholder = R.string.sbSearch,
                onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                onSearchChanged = { presenter.updateSearchText(it) }
            )
        }
        binding.callUsRecyclerView.adapter = CallUsAdapter { presenter.onPhoneClicked(it) }
        binding.callUsRecyclerView.addItemDecoration(DividerItemDecorator(this))
    }

    override fun displayContactPhones(
        phoneNumbersByCountry: List<PhoneNumbersByCountry>,
        exclusiveLine: ExclusiveLine?
    ) {
        // An empty list shows the no-matches layout and hides the list, even when an exclusive
        // line is given.
        binding.noMatchesLayout.isVisible = phoneNumbersByCountry.isEmpty()
        binding.callUsRecyclerView.isVisible = phoneNumbersByCountry.isNotEmpty()
        (binding.callUsRecyclerView.adapter as? CallUsAdapter)?.let {
            it.itemsList = phoneNumbersByCountry
            it.exclusiveLineB2B = exclusiveLine
            // The whole list is replaced, so every row is rebound.
            it.notifyDataSetChanged()
        }
    }
}
