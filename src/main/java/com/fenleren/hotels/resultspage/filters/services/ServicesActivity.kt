/*
 * Shows the amenity filters and sends row taps and the apply button to a ServicesPresenter. Koin
 * supplies the presenter as a view model, built with this activity as its parameters. On every
 * onCreate the layout is set, the toolbar and apply button are wired, and the presenter is given a
 * router for this activity before bindWithPresenter runs. The presenter pushes the list back
 * through displayServices, which builds a new adapter.
 */
package com.fenleren.hotels.resultspage.filters.services

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ActivityServiceFiltersBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter
import com.fenleren.hotels.resultspage.filters.services.presenter.ServicesPresenter
import com.fenleren.hotels.resultspage.filters.services.presenter.ServicesView
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServicesActivity : BaseActivity(), ServicesView {

    /**
     * The binding is inflated on first use with no locking, so it should only be read on the main
     * thread; toolbarBinding reads through it too.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityServiceFiltersBinding.inflate(layoutInflater) }
    /**
     * The parameters are only used when the view model is first created, so a recreated activity
     * gets the kept presenter, which still holds the earlier view.
     */
    val presenter by viewModel<ServicesPresenter> { parametersOf(this, this) }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    //======================================================================================================================
    // Lifecycle
    //======================================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(getLabelManager().getLabel(R.string.appSrAmenities))
        binding.applyButton.setOnClickListenerCustom { presenter.onApplyButtonClicked() }
    }

    override fun displayServices(categories: List<ServiceFilter>) {
        // Every call replaces the adapter with one built around the given list, and each tapped
        // ServiceFilter is passed to the presenter.
        binding.servicesRecyclerView.adapter = ServicesFilterAdapter(categories) {
            presenter.onServiceClicked(it)
        }
        binding.servicesRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

}
