/*
 * Shows a screen listing brand filters, hands tapped brands to the presenter and triggers apply
 * from the bottom button. Setup in onCreate runs in order: attach the layout, set up the toolbar
 * and button, give the presenter a router, then bind the presenter. The presenter pushes the list
 * back through displayBrands.
 */
package com.fenleren.hotels.resultspage.filters.brands.view

import android.os.Bundle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ActivityBrandsBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.brands.presenter.BrandsPresenter
import com.fenleren.hotels.resultspage.filters.brands.presenter.BrandsView
import com.fenleren.hotels.resultspage.filters.brands.view.adapter.BrandsAdapter
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BrandsActivity : BaseActivity(), BrandsView {

    /**
     * Built on first access from the main thread. Both setContentView and toolbarBinding read this
     * same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBrandsBinding.inflate(layoutInflater)
    }
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Koin's viewModel keeps the presenter across configuration changes; the activity is passed
     * twice as creation parameters.
     */
    val presenter by viewModel<BrandsPresenter> { parametersOf(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        // Runs after the views and the router are in place.
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(labelManager.getLabel(R.string.srHotelBrands))
        binding.applyBrandButton.setOnClickListenerCustom { presenter.onApplyButtonClicked() }
    }

    override fun displayBrands(brands: List<BrandFilter>) {
        // Each call builds a fresh adapter, so the whole list is replaced. Row taps go to
        // onBrandClicked.
        binding.brandsRecyclerView.adapter = BrandsAdapter(brands) { presenter.onBrandClicked(it) }
    }
}
