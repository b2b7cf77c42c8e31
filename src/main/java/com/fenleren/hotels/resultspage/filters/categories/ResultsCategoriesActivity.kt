/*
 * Hosts the category filter screen: it titles the toolbar from a label, sends apply-button and
 * category clicks to the presenter, and shows categories when the presenter calls
 * displayCategories. The presenter comes from Koin's viewModel with this activity passed as both
 * parameters, so it can outlive the activity; onCreate hands it a fresh router and only then calls
 * bindWithPresenter.
 */
package com.fenleren.hotels.resultspage.filters.categories

import android.os.Bundle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.ActivityCategoriesBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.filters.categories.presenter.ResultsCategoriesPresenter
import com.fenleren.hotels.resultspage.filters.categories.presenter.ResultsCategoriesView
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResultsCategoriesActivity : BaseActivity(), ResultsCategoriesView {

    /**
     * Built on first read with no locking; every read after that returns the same binding.
     */
    private val binding: ActivityCategoriesBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCategoriesBinding.inflate(
            layoutInflater
        )
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    val presenter: ResultsCategoriesPresenter by viewModel {
        parametersOf(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(getLabelManager().getLabel(R.string.appOfCategories))

        binding.applyCategoriesButton.setOnClickListenerCustom {
            presenter.onApplyButtonClicked()
        }
    }

    override fun displayCategories(categories: List<CategoryFilter>) {
        // Each call builds a new adapter and replaces the old one, so every item shows the
        // isChecked value it was given, not earlier local toggles.
        binding.categoriesRecyclerView.adapter = CategoriesAdapter(categories) { category ->
            presenter.onCategoryClicked(category)
        }
    }
}
