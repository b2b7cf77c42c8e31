/*
 * An Android screen for picking a check-in and check-out range on a price calendar, showing
 * per-date prices and a booking footer, with navigation decisions left to a view model. onCreate
 * wires the toolbar, error view, footer, book button and calendar listeners, then observes the
 * view model's footer, book-now summary and price-state LiveData. Coroutine collectors watch
 * navigation flows and start the promotional code, special rates and occupancy screens, whose
 * non-null results go back through viewModel.updateSearchPreferences. The retryMinLos counter is
 * shared by the range and date listeners and limits the zero-day search reset to once per chosen
 * range.
 */
package com.fenleren.hotels.overview.view.priceCalendar

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.daysUntil
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.plusDays
import com.fenleren.hotels.common.view.calendarMaxRangeAlert
import com.fenleren.hotels.common.view.components.TransparentDialogProgressBar
import com.fenleren.hotels.databinding.ActivityPriceCalendarBinding
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarDate
import com.fenleren.hotels.overview.view.priceCalendar.domain.PriceCalendarSummary
import com.fenleren.hotels.overview.view.priceCalendar.presentation.PriceCalendarFooterViewModel
import com.fenleren.hotels.overview.view.priceCalendar.promotionalcode.PromotionalCodeContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate

class PriceCalendarActivity : AppCompatActivity(R.layout.activity_price_calendar) {

    /**
     * Created lazily on first access, so setContentView(binding.root) in onCreate and every later
     * access use the same inflated instance; NONE skips locking because only the main thread
     * touches it.
     */
    internal val binding: ActivityPriceCalendarBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPriceCalendarBinding.inflate(layoutInflater)
    }
    private val progressBar: TransparentDialogProgressBar by lazy {
        TransparentDialogProgressBar(this)
    }
    /**
     * The four parameters are handed to the view model in this order: the activity, the saver
     * flag, the points flag and the origin string; missing extras become false, false and null.
     */
    internal val viewModel: PriceCalendarViewModel by viewModel {
        parametersOf(
            this,
            getSaver(),
            intent.getBooleanExtra("extra_use_points_calendar", false),
            intent.getStringExtra("extra_origin")
        )
    }

    /**
     * The launchers are registered while the activity is being constructed, as
     * registerForActivityResult requires before STARTED; a null result is ignored and leaves the
     * search preferences unchanged.
     */
    internal val promotionalCodeLauncher =
        registerForActivityResult(PromotionalCodeContract()) {
            it?.let { viewModel.updateSearchPreferences(it) }
        }
    internal val specialRatesLauncher =
        registerForActivityResult(SpecialRatesContract()) {
            it?.let { viewModel.updateSearchPreferences(it) }
        }
    internal val occupancyLauncher =
        registerForActivityResult(OccupancyContract()) {
            it?.let { viewModel.updateSearchPreferences(it) }
        }
    /**
     * Counts resets caused by a zero-day date selection; cleared to 0 whenever a full range is
     * chosen, so resetSearchParams runs at most once between two ranges.
     */
    private var retryMinLos: Int = 0

    private fun getSaver(): Boolean {
        return intent.getBooleanExtra("extra_is_saver_calendar", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar(
            labelManager.getLabel(R.string.appSrSelectDates),
            labelManager.getLabel(R.string.appPrReset)
        )
        initErrorView()
        initFooter()
        initBookNowButton()
        initCalendar()
        binding.priceCalendarFooterView.isSaver = getSaver()
        // distinctUntilChanged skips rendering when the new value equals the previous one.
        viewModel.footer.distinctUntilChanged().observe(this, ::renderFooter)
        viewModel.bookNow.distinctUntilChanged().observe(this, ::renderBookNow)
        // Loading shows the dialog; Reset clears prices without touching the dialog; Error hides
        // it before revealing the error group; Success renders prices before hiding it.
        viewModel.datePrices.observe(this) {
            when (it) {
                is PriceState.Loading -> showLoading()
                is PriceState.Reset -> binding.priceCalendarView.resetPrices()
                is PriceState.Error -> {
                    hideLoading()
                    showErrorView()
                }
                is PriceState.Success -> {
                    renderPrices(it.prices)
                    hideLoading()
                }
            }
        }
        // Adds a second datePrices observer after the one above, so both see each price state.
        scrollToFirstAvailablePrice()
        listenerNavigateToPromotionalCode()
        listenerNavigateToSpecialRates()
        listenerNavigateToOccupancy()
        listenerMaxRangeError()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Both callbacks go to the view model, which chooses one: the first dispatches a back
        // press and reports the event handled, the second falls back to the default up navigation.
        return viewModel.navigateBack({
            onBackPressedDispatcher.onBackPressed()
            true
        }, {
            super.onSupportNavigateUp()
        })
    }

    private fun initCalendar() {
        // Each value pairs a start date with a night count; the end date is the start plus that
        // count, so a count of 3 selects through three days later.
        val dates = viewModel.dates
        // Preselect the initial range from the first non-null value, then stop observing
        dates.observe(this, object : androidx.lifecycle.Observer<Pair<LocalDate, Int>?> {
            override fun onChanged(value: Pair<LocalDate, Int>?) {
                value?.let {
                    val startDate = value.first
                    val daysDiff = value.second
                    binding.priceCalendarView.setFirstRangeOfDates(
                        startDate,
                        startDate.plusDays(daysDiff)
                    )
                    // Removed only after a non-null value, so later emissions cannot overwrite a
                    // range the user has since picked.
                    dates.removeObserver(this)
                }
            }
        })
        // The view model reacts to this later through maxRangeError, collected in
        // listenerMaxRangeError.
        binding.priceCalendarView.setOnMaxRangeListener {
            viewModel.onMaxRangeExceeded()
        }
        binding.priceCalendarView.setOnMonthChangedListener { startDate, _ ->
            viewModel.updateRequestStartDate(startDate)
        }
        // The range is reduced to a start date and a night count via daysUntil before reaching the
        // view model.
        binding.priceCalendarView.setOnRangeSelectedListener { checkInDate, checkOutDate ->
            viewModel.updateRangeSelection(
                checkInDate,
                checkInDate.daysUntil(checkOutDate)
            )
            binding.priceCalendarFooterView.showFooter(false, 0)
            retryMinLos = 0
        }
        // Deselecting clears the range in the view model. A zero-day selection with retryMinLos at
        // 0 resets search params and raises the counter to 1, so further zero-day selections do
        // nothing until a new range sets it back to 0.
        binding.priceCalendarView.setOnDateSelectedListener { _, isSelected, dayCount ->
            binding.priceCalendarFooterView.showFooter(isSelected, dayCount)
            if (!isSelected) viewModel.updateRangeSelection(null, null)
            if (dayCount == 0 && retryMinLos == 0) {
                viewModel.resetSearchParams()
                retryMinLos++
            }
        }
    }

    private fun initBookNowButton() {
        binding.priceCalendarBookButton.setOnClickListener {
            viewModel.navigateToRoomDisplay()
        }
    }

    /**
     * Footer taps and the points switch are bound straight to view model methods.
     */
    private fun initFooter() {
        binding.priceCalendarFooterView.onRoomClicked = viewModel::navigateToOccupancy
        binding.priceCalendarFooterView.onRatesClicked = viewModel::navigateToSpecialRates
        binding.priceCalendarFooterView.onCodeClicked = viewModel::navigateToPromotionalCode
        binding.priceCalendarFooterView.switchCallback = viewModel::updateSearchByPoints
    }

    private fun initToolbar(title: String, button: String) {
        setSupportActionBar(binding.priceCalendarToolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.priceCalendarToolBarTitle.text = title
        binding.priceCalendarToolBarClear.text = button
        binding.priceCalendarToolBarClear.paint.isUnderlineText = true
        binding.priceCalendarToolBarClear.setOnClickListener {
            // Running in lifecycleScope cancels the pending delay if the activity is destroyed;
            // the 250 ms wait separates clearing the selection from scrolling back to the first
            // month and resetting params.
            lifecycleScope.launch {
                binding.priceCalendarView.resetSelection()
                binding.priceCalendarView.clearDecorators()
                binding.priceCalendarFooterView.showFooter(false, 0)
                delay(250)
                binding.priceCalendarView.scrollToPosition(0)
                viewModel.resetSearchParams()
            }
        }
    }

    private fun initErrorView() {
        // Colors and underlines the clickHere text inside the seeRate sentence; the whole message
        // is clickable.
        val seeRate = labelManager.getLabel(R.string.appPrSeeRate)
        val clickHere = labelManager.getLabel(R.string.appPrClickHere)
        val spannable = SpannableString(seeRate)
        // If clickHere is absent, indexOf gives -1, setSpan throws and runCatching swallows it,
        // leaving the sentence unstyled.
        runCatching {
            val startSpan = seeRate.indexOf(clickHere)
            val endSpan = startSpan + clickHere.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.rusty_red)),
                startSpan,
                endSpan,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(UnderlineSpan(), startSpan, endSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.priceCalendarErrorMessage.text = spannable
        binding.priceCalendarErrorMessage.setOnClickListener {
            viewModel.navigateToRoomDisplay(false)
        }
    }

    private fun scrollToFirstAvailablePrice() {
        // Scroll once to the first priced date, then stop observing
        viewModel.datePrices.observe(this, object : androidx.lifecycle.Observer<PriceState> {
            override fun onChanged(value: PriceState) {
                when (value) {
                    is PriceState.Success -> {
                        if (value.prices.isNotEmpty()) {
                            binding.priceCalendarView.scrollToDate(value.prices.first().date)
                            viewModel.datePrices.removeObserver(this)
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun renderPrices(vm: List<PriceCalendarDate>) {
        binding.priceCalendarErrorGroup.visibility = View.GONE
        binding.priceCalendarView.updateDatePrices(vm)
    }

    private fun renderFooter(vm: PriceCalendarFooterViewModel) {
        binding.priceCalendarFooterView.render(vm)
    }

    private fun renderBookNow(summary: PriceCalendarSummary?) {
        // The button is disabled with no summary. With an average price the label is appPrBookFrom
        // with the formatted price, falling back to chBookNowFor if that lookup returns null; no
        // summary or no price also gives chBookNowFor.
        binding.priceCalendarBookButton.isEnabled = summary != null
        binding.priceCalendarBookButton.text =
            summary?.averagePrice?.let {
                labelManager.getLabel(R.string.appPrBookFrom, it.format(this))
                    ?: labelManager.getLabel(R.string.chBookNowFor)
            } ?: labelManager.getLabel(R.string.chBookNowFor)
    }

    private fun showErrorView() {
        binding.priceCalendarErrorGroup.visibility = View.VISIBLE
    }

    private fun showLoading() {
        // The dialog cannot be dismissed by the user; the isShowing check keeps repeated Loading
        // states from showing it twice.
        progressBar.setCancelable(false)
        if (!progressBar.isShowing) {
            progressBar.show()
        }
    }

    private fun hideLoading() {
        // Dismissal is skipped once the activity is finishing.
        if (!isFinishing) {
            progressBar.dismiss()
        }
    }

    private fun listenerNavigateToPromotionalCode() {
        // Collects while the lifecycle is at least CREATED; after launching, the view model is
        // told to reset the event, so a later re-collection does not open the screen again, and
        // null values are skipped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToPromotionalCode.collect {
                    it?.let {
                        promotionalCodeLauncher.launch(it)
                        viewModel.resetNavigateToPromotionalCode()
                    }
                }
            }
        }
    }

    /**
     * Same collect, launch and reset pattern as the promotional code listener, with the value
     * wrapped in SpecialRatesContractData.
     */
    private fun listenerNavigateToSpecialRates() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToSpecialRates.collect {
                    it?.let {
                        specialRatesLauncher.launch(
                            SpecialRatesContractData(it)
                        )
                        viewModel.resetNavigateToSpecialRates()
                    }
                }
            }
        }
    }

    /**
     * Same collect, launch and reset pattern, passing the emitted value straight to the occupancy
     * launcher.
     */
    private fun listenerNavigateToOccupancy() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigateToOccupancy.collect {
                    it?.let {
                        occupancyLauncher.launch(it)
                        viewModel.resetNavigateToOccupancy()
                    }
                }
            }
        }
    }

    private fun listenerMaxRangeError() {
        lifecycleScope.launch {
            // Collected only while RESUMED, so the alert is never shown behind another screen;
            // false values show nothing, and the alert's contact and dismiss actions go to the
            // view model.
            repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                viewModel.maxRangeError.collect {
                    if (it) {
                        calendarMaxRangeAlert(
                            viewModel::onContactUsClicked,
                            viewModel::onDismissError
                        )
                    }
                }
            }
        }
    }
}

/**
 * These keys match the string literals read from the intent when the view model and saver flag are
 * built.
 */
internal const val EXTRA_USE_POINTS_CALENDAR = "extra_use_points_calendar"

internal const val EXTRA_IS_SAVER_CALENDAR = "extra_is_saver_calendar"

internal const val EXTRA_ORIGIN = "extra_origin"
