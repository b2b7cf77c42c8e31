/*
 * Runs the hotel results filter screen and sends each user action to a presenter, which calls back
 * the display and hide methods to fill in each row. Sort order, brands, categories and amenities
 * are edited on separate screens opened through activity result launchers, and a true result
 * triggers the matching presenter update method. Price and distance ranges are edited in a
 * full-screen popup with a two-thumb slider whose positions 0 to 100 map linearly onto the initial
 * range; the chosen bounds reach the presenter only when apply is tapped. onCreate binds the
 * router before bindWithPresenter, and every onResume is forwarded to the presenter.
 */
package com.fenleren.hotels.resultspage.filters.root

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.addCallback
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.domain.BrandFilter
import com.fenleren.hotels.common.domain.FiltersPreferences
import com.fenleren.hotels.common.domain.PaymentTypeFilter
import com.fenleren.hotels.common.domain.Price
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.domain.orDefault
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getResultsPageRouter
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.threeDecimalFormat
import com.fenleren.hotels.common.extensions.twoDecimalFormat
import com.fenleren.hotels.databinding.ActivityResultsPageFiltersBinding
import com.fenleren.hotels.databinding.DialogRangePriceFilterBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.resultspage.filters.brands.view.BrandsContract
import com.fenleren.hotels.resultspage.filters.categories.ResultsCategoryContract
import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter
import com.fenleren.hotels.resultspage.filters.root.presenter.ResultsPageFiltersPresenter
import com.fenleren.hotels.resultspage.filters.root.presenter.ResultsPageFiltersView
import com.fenleren.hotels.resultspage.filters.services.ServicesContract
import com.fenleren.hotels.resultspage.filters.services.domain.ServiceFilter
import com.fenleren.hotels.resultspage.filters.sortby.view.SortByFiltersContract
import io.apptik.widget.MultiSlider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResultsPageFiltersActivity :
    BaseActivity(),
    ResultsPageFiltersView {

    /**
     * Built on first use; NONE skips locking, so every access must stay on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityResultsPageFiltersBinding.inflate(layoutInflater)
    }

    /**
     * Reads through the same lazy binding, so the layout is inflated only once whichever of the
     * two is touched first.
     */
    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Resolved through Koin as a ViewModel, with this activity passed as both construction
     * parameters.
     */
    val presenter by viewModel<ResultsPageFiltersPresenter> {
        parametersOf(this, this)
    }

    /**
     * The launchers are property initializers, so they are registered during construction, before
     * the activity starts, as the Activity Result API requires. A false result leaves the
     * presenter untouched.
     */
    private val servicesLauncher = registerForActivityResult(ServicesContract()) { isServicesUpdated ->
        if (isServicesUpdated) {
            presenter.onServicesFilterUpdate()
        }
    }

    private val sortByFiltersLauncher = registerForActivityResult(SortByFiltersContract()) { isSortByFilterUpdated ->
        if (isSortByFilterUpdated) {
            presenter.onSortByFilterUpdated()
        }
    }

    private val brandsLauncher = registerForActivityResult(BrandsContract()) { isBrandsUpdated ->
        if (isBrandsUpdated) {
            presenter.onBrandFilterUpdate()
        }
    }

    private val resultsCategoryLauncher =
        registerForActivityResult(ResultsCategoryContract()) { isCategoryUpdated ->
            if (isCategoryUpdated) {
                presenter.onCategoryFilterUpdate()
            }
        }

    /**
     * setContentView runs before initViews so the listeners attach to the views that are shown.
     * The router is set ahead of bindWithPresenter, so it is already in place for anything the
     * presenter does while binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // A presenter kept from an earlier activity gets this activity's router.
        presenter.bindRouter(getKoinScope().getResultsPageRouter(this))
        bindWithPresenter(presenter)
        // While this enabled callback is registered, the default back handling does not run, and
        // the presenter decides what back does.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onButtonBackClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Wires only the rows whose handlers never change; the price and distance range rows get their
     * click listeners later, in their display methods, because those listeners capture the current
     * preferences.
     */
    private fun initViews() = with(binding) {
        initToolbar(labelManager.getLabel(R.string.appCrossFilterSort))
        sortByContainer.setOnClickListenerCustom {
            sortByFiltersLauncher.launch(Unit)
        }
        // The presenter answers this with showPaymentMethodsDialog.
        priceContainer.setOnClickListenerCustom { presenter.onPaymentMethodButtonClicked() }
        // displayDistanceRangeFilter later sets its own click listener on this same container.
        resultListFilters.distanceFilterContainer.setOnClickListenerCustom { presenter.onPaymentMethodButtonClicked() }
        applyButton.setOnClickListenerCustom { presenter.onApplyButtonClicked() }
        resultListFilters.clearAllTextView.setOnClickListenerCustom { presenter.onClearAllFiltersClicked() }
        resultListFilters.brandsContainer.setOnClickListenerCustom {
            brandsLauncher.launch(Unit)
        }
        resultListFilters.hotelTypeContainer.setOnClickListenerCustom {
            resultsCategoryLauncher.launch(Unit)
        }
        resultListFilters.amenitiesContainer.setOnClickListenerCustom {
            servicesLauncher.launch(Unit)
        }
    }

    override fun displayPaymentMethod(paymentMethod: PaymentTypeFilter) {
        binding.priceValueTextView.text = labelManager.getLabel(paymentMethod.label)
    }

    /**
     * A null sort order falls back to whatever orDefault returns, so the row always gets a label.
     */
    override fun displaySortBy(sortBy: ResultPageSortByType?) {
        binding.sortByValueTextView.text = labelManager.getLabel(sortBy.orDefault().title)
    }

    /**
     * The item labels keep the order of paymentMethods, so the clicked index maps back to the same
     * element; tapping the second row passes paymentMethods[1].
     */
    override fun showPaymentMethodsDialog(paymentMethods: List<PaymentTypeFilter>) {
        val menuArray = paymentMethods.map { paymentType -> labelManager.getLabel(paymentType.label) }.toTypedArray()

        AlertDialog.Builder(this)
            .apply {
                setTitle(labelManager.getLabel(R.string.appCrossPaymentMethod))
                setItems(menuArray) { dialog, which ->
                    presenter.onPaymentMethodFilterUpdated(paymentMethods[which])
                }
            }.create().show()
    }

    /**
     * A null list leaves the row as it is rather than hiding it. With 3 brands and 2 checked, the
     * plural is formatted with 2; with all 3 or none checked, the text is cleared.
     */
    override fun displayBrandFilter(brandFilters: List<BrandFilter>?) {
        brandFilters?.let { list ->
            binding.resultListFilters.apply {
                filtersContainer.visibility = View.VISIBLE
                brandsContainer.visibility = View.VISIBLE
                // The count is shown only for a partial selection
                if (list.any { it.isChecked } && list.any { !it.isChecked }) {
                    brandsValueTextView.text =
                        labelManager.getPlurals(R.string.appOfHotelBrands1, list.count { it.isChecked })
                } else {
                    brandsValueTextView.text = ""
                }
            }
        }
    }

    /**
     * Unlike brands and amenities, any checked count is shown, including a full selection: 4 of 4
     * checked gives the plural for 4, and only none checked clears the text. A null list leaves
     * the row unchanged.
     */
    override fun displayCategoriesFilter(categoryFilters: List<CategoryFilter>?) {
        categoryFilters?.let { list ->
            binding.resultListFilters.apply {
                filtersContainer.visibility = View.VISIBLE
                hotelTypeContainer.visibility = View.VISIBLE
                if (list.none { it.isChecked }) {
                    hotelTypeValueTextView.text = ""
                } else {
                    hotelTypeValueTextView.text =
                        labelManager.getPlurals(R.string.appOfCategories1, list.count { it.isChecked })
                }
            }
        }
    }

    /**
     * A null list leaves the row unchanged. An empty list has no checked entry, so its text is
     * cleared.
     */
    override fun displayAmenitiesFilter(servicesFilter: List<ServiceFilter>?) {
        servicesFilter?.let { list ->
            binding.resultListFilters.apply {
                filtersContainer.visibility = View.VISIBLE
                amenitiesContainer.visibility = View.VISIBLE
                // The count is shown only for a partial selection
                if (list.any { it.isChecked } && list.any { !it.isChecked }) {
                    amenitiesValueTextView.text =
                        labelManager.getPlurals(R.string.srSelectedAmenities1, list.count { it.isChecked })
                } else {
                    amenitiesValueTextView.text = ""
                }
            }
        }
    }

    override fun displayClearAllLabel() {
        binding.resultListFilters.clearAllTextView.visibility = View.VISIBLE
    }

    override fun hideClearAllLabel() {
        binding.resultListFilters.clearAllTextView.visibility = View.GONE
    }

    /**
     * Each call inflates a fresh layout and popup. The local binding shadows the activity's
     * binding, which is why the anchor below is reached through this@ResultsPageFiltersActivity.
     * The selected and initial prices and their amounts must be non-null; displayPriceRangeFilter
     * provides this by filling unset bounds before passing its copy. minPriceFilter and
     * maxPriceFilter are captured by the listeners and hold the in-progress selection until apply.
     */
    private fun displayPricePopupWindow(filtersPreferences: FiltersPreferences) {
        val inflater = LayoutInflater.from(this)
        val binding = DialogRangePriceFilterBinding.inflate(inflater, null, false)
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        var minPriceFilter = filtersPreferences.minPriceFilter
        var maxPriceFilter = filtersPreferences.maxPriceFilter

        binding.apply {
            fromValueRange.text.insert(0, minPriceFilter!!.format())
            toValueRange.text.insert(0, maxPriceFilter!!.format())
            // The full span of the slider in price units; for initial bounds 50 and 250 it is 200.
            val range =
                filtersPreferences.initMaxPriceValue!!.amount!! - filtersPreferences.initMinPriceValue!!.amount!!

            // With an initial minimum of 50, a range of 200 and a selected minimum of 100, the
            // thumb is placed at (100 - 50) / 200 * 100 = 25.
            rangeSeekBar.getThumb(0)
                .setValue(
                    calculatePositionOnSeekBar(
                        filtersPreferences.initMinPriceValue.amount!!,
                        minPriceFilter!!.amount!!,
                        range
                    )
                )
            rangeSeekBar.getThumb(1)
                .setValue(
                    calculatePositionOnSeekBar(
                        filtersPreferences.initMinPriceValue.amount,
                        maxPriceFilter!!.amount!!,
                        range
                    )
                )

            // Thumb 0 drives the lower bound and any other index drives the upper bound. Each move
            // builds a new Price that keeps the previous currency and rewrites the matching text
            // field. With a minimum of 50 and a range of 200, a value of 25 gives 50 + 25 * 200 /
            // 100 = 100.
            rangeSeekBar.setOnThumbValueChangeListener(object : MultiSlider.SimpleChangeListener() {
                override fun onValueChanged(
                    multiSlider: MultiSlider?,
                    thumb: MultiSlider.Thumb?,
                    thumbIndex: Int,
                    value: Int
                ) {
                    if (thumbIndex == 0) {
                        minPriceFilter = Price(
                            calculateValueRange(value, filtersPreferences.initMinPriceValue?.amount!!, range),
                            minPriceFilter!!.currency
                        )
                        binding.fromValueRange.text.clear()
                        binding.fromValueRange.text.insert(0, minPriceFilter!!.format())
                    } else {
                        binding.toValueRange.text.clear()
                        maxPriceFilter = Price(
                            calculateValueRange(value, filtersPreferences.initMinPriceValue?.amount!!, range),
                            maxPriceFilter!!.currency
                        )
                        binding.toValueRange.text.insert(0, maxPriceFilter!!.format())
                    }
                }
            })
            // Both bounds are sent even if only one thumb moved; an untouched bound keeps its
            // starting value.
            applyBrandButton.setOnClickListenerCustom {
                presenter.onRangePriceApplyButtonClicked(minPriceFilter!!, maxPriceFilter!!)
                popupWindow.dismiss()
            }

            dismissImageView.setOnClickListenerCustom {
                popupWindow.dismiss()
            }

            // A focusable popup takes input focus, so touches outside it and the back key close it
            // without applying anything.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true

            // Centered on the screen; the anchor view only supplies the window token.
            popupWindow.showAtLocation(
                this@ResultsPageFiltersActivity.binding.resultListFilters.priceFilterContainer,
                Gravity.CENTER,
                0,
                0
            )
        }
    }

    /**
     * Reuses the price range layout with a new title. The with block makes the activity's binding
     * the receiver, so resultListFilters below reaches the activity's views while the local
     * binding shadows the name. The distances are doubles, converted to Float for the slider
     * arithmetic and back to Double for storage. Both selected distances must be non-null.
     */
    private fun displayDistancePopupWindow(filtersPreferences: FiltersPreferences) = with(binding) {
        val inflater = LayoutInflater.from(this@ResultsPageFiltersActivity)
        val binding = DialogRangePriceFilterBinding.inflate(inflater, null, false)
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        var minDistance = filtersPreferences.minDistanceFilter
        var maxDistance = filtersPreferences.maxDistanceFilter
        binding.dialogTitleTextView.text = labelManager.getLabel(R.string.srDistance)
        binding.apply {
            // The popup shows three decimals, while the row built by displayDistanceRangeFilter
            // shows two.
            fromValueRange.text.insert(0, minDistance!!.threeDecimalFormat() + ' ' + filtersPreferences.distanceUnits)
            toValueRange.text.insert(0, maxDistance!!.threeDecimalFormat() + ' ' + filtersPreferences.distanceUnits)
            // Computed in the type of the initial values and converted to Float only for the
            // slider math.
            val range = filtersPreferences.initMaxDistanceValue - filtersPreferences.initMinDistanceValue

            rangeSeekBar.getThumb(0)
                .setValue(
                    calculatePositionOnSeekBar(
                        filtersPreferences.initMinDistanceValue.toFloat(),
                        minDistance!!.toFloat(),
                        range.toFloat()
                    )
                )
            rangeSeekBar.getThumb(1)
                .setValue(
                    calculatePositionOnSeekBar(
                        filtersPreferences.initMinDistanceValue.toFloat(),
                        maxDistance!!.toFloat(),
                        range.toFloat()
                    )
                )

            rangeSeekBar.setOnThumbValueChangeListener(object : MultiSlider.SimpleChangeListener() {
                override fun onValueChanged(
                    multiSlider: MultiSlider?,
                    thumb: MultiSlider.Thumb?,
                    thumbIndex: Int,
                    value: Int
                ) {
                    // With an initial minimum of 0.5 and a range of 10, a value of 40 gives 0.5 +
                    // 40 * 10 / 100 = 4.5.
                    if (thumbIndex == 0) {
                        minDistance =
                            calculateValueRange(
                                value,
                                filtersPreferences.initMinDistanceValue.toFloat(),
                                range.toFloat()
                            ).toDouble()
                        binding.fromValueRange.text.clear()
                        binding.fromValueRange.text.insert(
                            0,
                            minDistance!!.threeDecimalFormat() + ' ' + filtersPreferences.distanceUnits
                        )
                    } else {
                        binding.toValueRange.text.clear()
                        maxDistance =
                            calculateValueRange(
                                value,
                                filtersPreferences.initMinDistanceValue.toFloat(),
                                range.toFloat()
                            ).toDouble()
                        binding.toValueRange.text.insert(
                            0,
                            maxDistance!!.threeDecimalFormat() + ' ' + filtersPreferences.distanceUnits
                        )
                    }
                }
            })
            // Sends both distances even if only one thumb moved, then closes the popup.
            applyBrandButton.setOnClickListenerCustom {
                presenter.onRangeDistanceApplyButtonClicked(minDistance!!, maxDistance!!)
                popupWindow.dismiss()
            }

            dismissImageView.setOnClickListenerCustom {
                popupWindow.dismiss()
            }

            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true

            popupWindow.showAtLocation(resultListFilters.distanceFilterContainer, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * The row is shown only when an initial minimum price exists. Otherwise this method changes
     * nothing, and hiding is left to hidePriceRangeFilter. An unset selected bound falls back to
     * its initial bound, so the label and the popup start from a full pair of values.
     */
    override fun displayPriceRangeFilter(filtersPreferences: FiltersPreferences) {
        if (filtersPreferences.initMinPriceValue != null) {
            binding.resultListFilters.apply {
                filtersContainer.visibility = View.VISIBLE
                priceFilterContainer.visibility = View.VISIBLE
                val minPriceValue = filtersPreferences.minPriceFilter ?: filtersPreferences.initMinPriceValue
                val maxPriceValue = filtersPreferences.maxPriceFilter ?: filtersPreferences.initMaxPriceValue

                filtersPreferences
                    .copy(minPriceFilter = minPriceValue, maxPriceFilter = maxPriceValue)
                    .run {
                        priceFilterValueTextView.text = labelManager.getLabel(
                            R.string.appCrossFromTo,
                            minPriceFilter!!.format(),
                            maxPriceFilter!!.format()
                        )
                        // The listener is replaced on each call, so it captures the latest copy.
                        // The presenter is told about the click before the popup opens with that
                        // copy.
                        priceFilterContainer.setOnClickListenerCustom {
                            presenter.onPriceFilterContainerClicked()
                            displayPricePopupWindow(this)
                        }
                    }
            }
        }
    }

    /**
     * A selected distance of null or exactly 0.0 counts as unset and falls back to the initial
     * bound. For example, with a minDistanceFilter of 0.0 and an initial minimum of 0.5, the row
     * reads from 0.5 and the popup starts there.
     */
    override fun displayDistanceRangeFilter(filtersPreferences: FiltersPreferences) {
        binding.resultListFilters.apply {
            filtersContainer.visibility = View.VISIBLE
            distanceFilterContainer.visibility = View.VISIBLE
            val minDistanceValue = filtersPreferences.minDistanceFilter.takeIf { it != 0.0 }
                ?: filtersPreferences.initMinDistanceValue
            val maxDistanceValue = filtersPreferences.maxDistanceFilter.takeIf { it != 0.0 }
                ?: filtersPreferences.initMaxDistanceValue

            filtersPreferences
                .copy(minDistanceFilter = minDistanceValue, maxDistanceFilter = maxDistanceValue)
                .run {
                    binding.resultListFilters.distanceFilterValueTextView.text = labelManager.getLabel(
                        R.string.appCrossFromTo,
                        minDistanceFilter.twoDecimalFormat() + ' ' + distanceUnits.value,
                        maxDistanceFilter.twoDecimalFormat() + ' ' + distanceUnits.value
                    )
                    // Captures this adjusted copy, so the popup opens with the filled-in bounds
                    // instead of zeros.
                    distanceFilterContainer.setOnClickListenerCustom {
                        displayDistancePopupWindow(this)
                    }
                }
        }
    }

    override fun hidePriceRangeFilter() {
        binding.resultListFilters.priceFilterContainer.visibility = View.GONE
    }

    override fun hideDistanceRangeFilter() {
        binding.resultListFilters.distanceFilterContainer.visibility = View.GONE
    }

    // Maps an amount inside the range to a seek bar position from 0 to 100
    private fun calculatePositionOnSeekBar(initAmount: Float, amount: Float, range: Float) =
        ((amount.minus(initAmount)) / (range) * 100).toInt()

    /**
     * Inverse of calculatePositionOnSeekBar, apart from its integer truncation. With an amount of
     * 50 and a range of 200, a value of 75 gives 50 + 75 * 200 / 100 = 200. Because positions are
     * truncated to whole steps, a bound read back from the slider can differ slightly from the one
     * that placed it.
     */
    fun calculateValueRange(value: Int, amount: Float, range: Float): Float = amount + (value.times(range)) / 100
}
