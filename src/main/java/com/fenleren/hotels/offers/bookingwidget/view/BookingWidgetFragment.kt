/*
 * Booking-widget screen that gathers destination, dates, occupancy, special rate and promo code
 * for an offer, then hands the search to the presenter. Each field opens a picker screen through
 * an activity-result launcher. Every launcher result passes through updateSearchPreferences into
 * the presenter, which then pushes the new state back through the BookingWidgetView methods. The
 * widget info and origin arrive as serializable fragment arguments, and room-display navigation is
 * driven by a flow the presenter exposes.
 */
package com.fenleren.hotels.offers.bookingwidget.view

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseFragment
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.domain.RateSearchType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.domain.numOfAdults
import com.fenleren.hotels.common.domain.numOfChildren
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.formatOccupancy
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentBookingWidgetBinding
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.offers.bookingwidget.presenter.BookingWidgetPresenter
import com.fenleren.hotels.offers.bookingwidget.presenter.BookingWidgetView
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContract
import com.fenleren.hotels.searchbar.specialrates.view.SpecialRatesContractData
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.LocalDate
import java.util.Locale

/**
 * The argument reads below use these same key strings as literals, so a rename must change both
 * places.
 */
const val EXTRA_BOOKING_WIDGET_INFO = "extra_booking_widget_info"

const val EXTRA_BOOKING_WIDGET_ORIGIN = "extra_booking_widget_origin"

class BookingWidgetFragment : BaseFragment(R.layout.fragment_booking_widget), BookingWidgetView {

    private val binding: FragmentBookingWidgetBinding by viewBinding(FragmentBookingWidgetBinding::bind)
    /**
     * Koin fills the presenter's view and fragment parameters from this fragment. The info is read
     * from the arguments and must be present as a BookingWidgetInfo for the factory's cast to
     * succeed.
     */
    val presenter by viewModel<BookingWidgetPresenter> {
        parametersOf(
            this,
            this,
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed getSerializable overload exists only from API 33 (TIRAMISU). Older
                    // versions use the deprecated untyped call followed by a safe cast.
                    args.getSerializable("extra_booking_widget_info", BookingWidgetInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable("extra_booking_widget_info") as? BookingWidgetInfo
                }
            }
        )
    }
    /**
     * Read lazily, so missing arguments only matter on the first calendar click, the one place
     * that uses it.
     */
    private val comingFrom by lazy {
        val origin: AvailabilityOrigin? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("extra_booking_widget_origin", AvailabilityOrigin::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("extra_booking_widget_origin") as? AvailabilityOrigin
            }
        }
        // Throws if the origin argument is absent or of another type, because the nullable value
        // is cast to a non-null type.
        origin as AvailabilityOrigin
    }

    /**
     * Launchers are registered as fields because the Activity Result API requires registration
     * before the fragment is started. Each callback routes its result through
     * updateSearchPreferences.
     */
    private val occupancyLauncher = registerForActivityResult(
        OccupancyContract()
    ) { updateSearchPreferences(it) }
    private val specialRatesLauncher = registerForActivityResult(
        SpecialRatesContract()
    ) { updateSearchPreferences(it) }
    private val destinationOfferLauncher = registerForActivityResult(
        DestinationOfferContract()
    ) { updateSearchPreferences(it) }
    private val offerCalendarLauncher = registerForActivityResult(
        OffersCalendarContract()
    ) { updateSearchPreferences(it) }

    /**
     * Launched only from listenerToNavigateToRoomDisplay, when the presenter emits room-display
     * data.
     */
    val roomDisplayLauncher = registerForActivityResult(
        RoomDisplayContract()
    ) { updateSearchPreferences(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Caches the delegated binding in a local, so the click setup below reuses one lookup.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        initLabels()

        // The country and city fields open the same destination picker with the offer's countries
        // and the current preferences, after first telling the presenter.
        binding.countryEditText.setOnClickListenerCustom {
            presenter.onDestinationClicked()
            destinationOfferLauncher.launch(DestinationOfferData(presenter.bookingWidgetInfo.countries, presenter.searchPrefs))
        }
        binding.cityEditText.setOnClickListenerCustom {
            presenter.onDestinationClicked()
            destinationOfferLauncher.launch(DestinationOfferData(presenter.bookingWidgetInfo.countries, presenter.searchPrefs))
        }
        // Check-in and check-out open the same offers calendar. It gets the current preferences,
        // the hotel code, the other-rates flag and the origin, which also forces the lazy origin
        // read.
        binding.checkInEditText.setOnClickListenerCustom {
            offerCalendarLauncher.launch(
                OffersCalendarData(
                    presenter.searchPrefs, presenter.bookingWidgetInfo.hotelCode, presenter.bookingWidgetInfo.calendarOtherRates, comingFrom
                )
            )
        }
        binding.checkOutEditText.setOnClickListenerCustom {
            offerCalendarLauncher.launch(
                OffersCalendarData(
                    presenter.searchPrefs, presenter.bookingWidgetInfo.hotelCode, presenter.bookingWidgetInfo.calendarOtherRates, comingFrom
                )
            )
        }
        // Occupancy and special-rate pickers start from the presenter's current preferences, so
        // prior choices carry over.
        binding.roomsEditText.setOnClickListenerCustom {
            occupancyLauncher.launch(presenter.searchPrefs)
        }
        binding.specialRateEditText.setOnClickListenerCustom {
            specialRatesLauncher.launch(
                SpecialRatesContractData(presenter.searchPrefs)
            )
        }
        binding.registerOfferButton.setOnClickListenerCustom {
            presenter.onClickSearchButton()
        }

        bindWithPresenter(presenter)

        listenerToNavigateToRoomDisplay()
    }

    private fun listenerToNavigateToRoomDisplay() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and restarts if it falls
            // below and returns. Null emissions launch nothing.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                presenter.navigateToRoomDisplay.collect { data ->
                    data?.let {
                        // The presenter is asked to reset the pending navigation right after the
                        // launch, so the same value is not acted on twice.
                        roomDisplayLauncher.launch(it)
                        presenter.restartNavigateToRoomDisplay()
                    }
                }
            }
        }
    }

    /**
     * Only the country layout is toggled. City visibility is handled separately by displayCity and
     * hideCity.
     */
    override fun showMultiOfferFields() {
        binding.countryInputLayout.visibility = View.VISIBLE
    }

    override fun displayCountyAndCity(country: String, city: String) {
        binding.countryEditText.setText(country)
        binding.cityEditText.setText(city)
    }

    /**
     * The pattern gives the short weekday, a two-digit day, the standalone month abbreviation and
     * the year, in the formatPattern extension's locale handling.
     */
    override fun displayCheckIn(checkInDate: LocalDate) {
        binding.checkInEditText.setText(
            checkInDate.formatPattern("E dd, LLL yyyy")
        )
    }

    override fun displayCheckOut(checkOutDate: LocalDate) {
        binding.checkOutEditText.setText(
            checkOutDate.formatPattern("E dd, LLL yyyy")
        )
    }

    /**
     * Shows the enum constant's name as is, not a translated label.
     */
    override fun displaySpecialRate(rateSearchType: RateSearchType) {
        binding.specialRateInputLayout.visibility = View.VISIBLE
        binding.specialRateEditText.setText(rateSearchType.name)
    }

    override fun hideMultiOfferFields() {
        binding.countryInputLayout.visibility = View.GONE
    }

    override fun setLabelShowRatesOnButton() {
        binding.registerOfferButton.text = labelManager.getLabel(R.string.sbShowRates)
    }

    override fun hideSpecialRate() {
        binding.specialRateInputLayout.visibility = View.GONE
    }

    override fun displayOccupancy(rooms: Int, searchOccupancy: List<SearchOccupancy>) {
        // Skipped while the fragment is detached, since label lookups need a context.
        if (context != null) {
            val formatRooms = formatRooms(rooms, searchOccupancy.numOfAdults, searchOccupancy.numOfChildren)
            binding.roomsEditText.setText(formatRooms)
        }
    }

    /**
     * Given rooms = 2, the result is "2 " plus the rooms plural for 2, then a comma and the
     * adults/children text from formatOccupancy.
     */
    private fun formatRooms(rooms: Int, adults: Int, children: Int): String {
        return "$rooms ${labelManager.getPlurals(R.string.sbRooms1, rooms)}, ${formatOccupancy(labelManager, adults, children)}"
    }

    /**
     * Hints come from labelManager rather than directly from string resources, so every field
     * label goes through the same lookup.
     */
    private fun initLabels() {
        binding.countryInputLayout.hint = labelManager.getLabel(R.string.offCountry)
        binding.cityInputLayout.hint = labelManager.getLabel(R.string.offCity)
        binding.checkInInputLayout.hint = labelManager.getLabel(R.string.from)
        binding.checkOutInputLayout.hint = labelManager.getLabel(R.string.to)
        binding.roomsInputLayout.hint = labelManager.getLabel(R.string.sbOccupancy)
        binding.specialRateInputLayout.hint = labelManager.getLabel(R.string.rdSpecialRate)

        binding.promotionalCodeInputLayout.hint = labelManager.getLabel(R.string.appBpTypeYourPromotionalCode)
    }

    override fun displayCountry(country: String) {
        binding.countryEditText.setText(country)
    }

    /**
     * Also clears the text, so a hidden city field never keeps an old value.
     */
    override fun hideCity() {
        binding.cityInputLayout.visibility = View.GONE
        binding.cityEditText.setText("")
    }

    override fun displayCity(city: String) {
        binding.cityInputLayout.visibility = View.VISIBLE
        binding.cityEditText.setText(city)
    }

    /**
     * The error text is upper-cased with the device's default locale.
     */
    override fun showCountryError() {
        binding.countryInputLayout.error = labelManager.getLabel(R.string.offSelectACountry).uppercase(Locale.getDefault())
    }

    override fun hideCountryError() {
        binding.countryInputLayout.error = null
    }

    /**
     * Null text and empty text both count as no country.
     */
    override fun countryIsNotEmpty(): Boolean {
        return !binding.countryEditText.text.isNullOrEmpty()
    }

    // Promotional code

    override fun isPromotionalCodeVisible(): Boolean = binding.promotionalCodeInputLayout.visibility == View.VISIBLE

    override fun showPromotionalCode() {
        binding.promotionalCodeInputLayout.visibility = View.VISIBLE
    }

    override fun hidePromotionalCode() {
        binding.promotionalCodeInputLayout.visibility = View.GONE
    }

    override fun resetPromotionalCode() {
        binding.promotionalCodeEditText.text!!.clear()
    }

    override fun getPromotionalCode(): String {
        return binding.promotionalCodeEditText.text.toString()
    }

    /**
     * A null result means the picker was cancelled or returned nothing, and the presenter is left
     * untouched.
     */
    private fun updateSearchPreferences(searchPreferences: SearchPreferences?) {
        searchPreferences?.let {
            presenter.onSearchPreferencesChange(it)
        }
    }
}
