/*
 * Shows the brand list screen. The activity inflates its view binding, sets it as content, titles
 * the toolbar from the label manager and then binds the presenter, which calls back through the
 * view methods. The presenter pushes in the header text and the brand list. Taps on a row go back
 * to the presenter through onBrandClicked, and a failed lookup shows a service alert.
 */
package com.fenleren.hotels.more.ourbrands

import android.os.Bundle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.view.components.SpacingItemDecoration
import com.fenleren.hotels.databinding.ActivityOurBrandsBinding
import com.fenleren.hotels.more.ourbrands.domain.BrandDetail
import com.fenleren.hotels.more.ourbrands.presenter.OurBrandsPresenter
import com.fenleren.hotels.more.ourbrands.presenter.OurBrandsView
import com.fenleren.hotels.more.ourbrands.view.OurBrandsListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OurBrandsActivity : BaseActivity(), OurBrandsView {

    /**
     * Inflated on first access, which happens on the main thread in onCreate, so no lock is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityOurBrandsBinding.inflate(layoutInflater)
    }

    /**
     * The activity is passed twice as the Koin parameters for the presenter's definition.
     */
    val presenter: OurBrandsPresenter by viewModel { parametersOf(this, this) }

    override val toolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before initViews, since the toolbar comes from this binding.
        setContentView(binding.root)
        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        initToolbar(getLabelManager().getLabel(R.string.appBrandOurBrands))
    }

    override fun displayHeader(title: String, description: String) {
        binding.titleTextView.text = title
        binding.descriptionTextView.text = description
    }

    override fun displayBrandList(ourBrands: List<BrandDetail>) {
        // Each call builds a new adapter that replaces any earlier one, and each row's click is
        // forwarded to the presenter.
        val adapter = OurBrandsListAdapter(ourBrands) { brand ->
            presenter.onBrandClicked(brand)
        }
        binding.brandsRecyclerView.adapter = adapter
        binding.brandsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                this,
                resources.getDimension(R.dimen.spacing_item_large).toInt()
            )
        )
    }

    override fun showBrandsNotFoundError() {
        showServiceAlertError(message = getLabelManager().getLabel(R.string.appGeneralErrMenuBrands))
    }
}
