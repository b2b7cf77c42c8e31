/*
 * Shows the results-page sort-by options as a list and sends the user's choice to a
 * SortByFiltersPresenter obtained from Koin. displayFilters builds a SortByFiltersAdapter whose
 * click callback comes back to this activity. Choosing the POI distance option opens a separate
 * picker, and only a positive result from it reaches the presenter; every other option goes to the
 * presenter directly.
 */
package com.fenleren.hotels.resultspage.filters.sortby.view

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.databinding.ActivitySortbyFiltersBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.sortby.presenter.SortByFiltersPresenter
import com.fenleren.hotels.resultspage.filters.sortby.presenter.SortByFiltersView
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SortByFiltersActivity : BaseActivity(), SortByFiltersView {

    /**
     * The binding is created on first use on the main thread, so the lazy delegate does no
     * locking.
     */
    private val binding by lazy(NONE) { ActivitySortbyFiltersBinding.inflate(layoutInflater) }
    val presenter by lazy(NONE) {
        // The activity itself is passed for both presenter parameters.
        getViewModel<SortByFiltersPresenter> {
            parametersOf(
                this,
                this
            )
        }
    }

    /**
     * The launcher is registered as a field, so registration happens before the activity starts,
     * as AndroidX requires; a false result is ignored.
     */
    private val poisNearLauncher: ActivityResultLauncher<Unit> = registerForActivityResult(
        PoisNearContract()
    ) { result ->
        if (result) {
            presenter.onPoiNearSelected()
        }
    }

    override val toolbarBinding: ToolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar set up in initViews belongs to this layout, so the content view has to be
        // set first.
        setContentView(binding.root)
        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        // The router is bound first, so the presenter already has one when it is attached.
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(getLabelManager().getLabel(R.string.srSortBy))
    }

    override fun displayFilters(
        sortByOptions: List<ResultPageSortByType>,
        optionSelected: ResultPageSortByType
    ) {
        // Highlighting works by comparing titles, so the adapter gets only the selected option's
        // title.
        val adapter =
            SortByFiltersAdapter(sortByOptions, optionSelected.title, ::onSortByOptionClicked)
        binding.sortByRecyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.sortByRecyclerView.adapter = adapter
    }

    private fun onSortByOptionClicked(optionSelected: String) {
        // The POI option needs a place picked first, so it reaches the presenter only through
        // onPoiNearSelected after a positive result.
        if (optionSelected == ResultPageSortByType.DISTANCE_POI.title) {
            poisNearLauncher.launch(Unit)
        } else {
            presenter.onSortByOptionClicked(optionSelected)
        }
    }
}
