/*
 * Shows a list of points of interest as tappable rows under a toolbar whose title comes from the
 * label manager. The activity hands itself to a presenter obtained through Koin, gives it a
 * router, then binds to it. The presenter pushes the list through displayPois, and a tap on a row
 * goes back to applyPoiSelection along with the list and preferences from that call.
 */
package com.fenleren.hotels.resultspage.filters.poisnear.view

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PoiNearFilter
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.databinding.ActivitySortbyFiltersBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.poisnear.presenter.PoisNearPresenter
import com.fenleren.hotels.resultspage.filters.poisnear.presenter.PoisNearView
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PoisNearActivity : BaseActivity(), PoisNearView {

    /**
     * NONE skips locking; the binding is first read by setContentView in onCreate, on the main
     * thread.
     */
    private val binding by lazy (LazyThreadSafetyMode.NONE) {
        ActivitySortbyFiltersBinding.inflate(layoutInflater)
    }

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    // The activity is passed twice: once as the view, once as the context
    val presenter: PoisNearPresenter by viewModel { parametersOf(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The toolbar is titled before the presenter is bound, so it is in place before the
        // presenter can call back into the view.
        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(labelManager.getLabel(R.string.appSrSortByDistanceFromLocalAttraction))
    }

    override fun displayPois(pois: List<PoiNearFilter>, filtersPreferences: FiltersPreferences) {
        // Each call installs a fresh adapter; the click lambda captures this call's pois and
        // filtersPreferences, so a selection is always applied against the list it was picked
        // from.
        binding.sortByRecyclerView.adapter = PoisNearAdapter(pois) {
            presenter.applyPoiSelection(it, pois, filtersPreferences)
        }

        // Draws a divider line between rows of the vertical list.
        binding.sortByRecyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
    }

}
