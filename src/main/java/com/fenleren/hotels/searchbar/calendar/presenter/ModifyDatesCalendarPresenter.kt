/*
 * Changes the dates of an existing booking. Each selected range is sent to the booking-dates
 * service while a loading dialog shows, and the returned String is kept as hash. A range that is
 * over the limit or refused by the service gets an alert and a reset, and hash keeps its earlier
 * value. Apply then hands back the hash of the last accepted range through the router, or null if
 * no range was accepted.
 */
package com.fenleren.hotels.searchbar.calendar.presenter

import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.EventCreator
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.search.view.SearchCalendarScreenEvent
import com.fenleren.hotels.common.domain.Customer
import com.fenleren.hotels.common.domain.Guest
import com.fenleren.hotels.common.domain.ModifyBookingDates
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.searchbar.calendar.data.ModifyBookingDatesRequest
import com.fenleren.hotels.searchbar.calendar.domain.ModifyBookingDatesService
import com.fenleren.hotels.searchbar.calendar.view.CalendarType
import org.threeten.bp.LocalDate

class ModifyDatesCalendarPresenter(
    calendarView: CalendarView,
    private val service: ModifyBookingDatesService,
    private val reservationIds: List<String>,
    searchPreferences: SearchPreferences,
    bookingId: String?,
    customer: Customer?,
    tagManager: TagManager,
    router: Router
) : CalendarPresenter(calendarView, searchPreferences, tagManager, router) {

    override val calendarType: CalendarType
        get() = CalendarType.MODIFY_DATES
    override val analyticsEvent: EventCreator<*>
        get() = SearchCalendarScreenEvent

    /**
     * Both are set only when init gets non-null values. Otherwise init navigates back, and reading
     * these fields throws UninitializedPropertyAccessException.
     */
    private lateinit var bookingId: String
    private lateinit var customer: Customer

    /**
     * Holds the result of the last check that passed both validations, and is null until one does.
     */
    private var hash: String? = null

    init {
        if (bookingId != null && customer != null) {
            this.bookingId = bookingId
            this.customer = customer
        } else {
            router.goToBack()
        }
    }

    override fun start() {
        // Apply is disabled before super.start because no range has been accepted yet.
        view?.toggleApplyButton(false)
        super.start()
    }

    override suspend fun getValidations(
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        numberOfNights: Int
    ): List<Validation> {
        val previousHash = hash
        // The service is called before the range check, so it runs even for a range over
        // maxRangeDays; that result is then rolled back.
        val e = checkAvailability(checkInDate, checkOutDate)
        if (e != null || exceedsMaxRange(numberOfNights)) hash = previousHash
        // When both checks fail, only the range alert runs, because the base class acts on the
        // first error only.
        return listOf(
            Validation(exceedsMaxRange(numberOfNights)) { maxRangeError() },
            Validation(e != null) { availabilityError(e) }
        )
    }

    private suspend fun checkAvailability(checkInDate: LocalDate, checkOutDate: LocalDate): DomainException? {
        view?.showLoadingDialog(false)
        val guest = Guest(customer)
        val dates = ModifyBookingDates(guest, checkInDate, checkOutDate, false, reservationIds)
        val (e, s) = service.modifyBookingDates(ModifyBookingDatesRequest(bookingId, dates))
        view?.hideLoadingDialog()
        // Set on every check; getValidations restores the previous value for a rejected selection.
        hash = s
        return e
    }

    fun availabilityError(exception: DomainException? = null) {
        view?.showNoAvailabilityAlert(
            exception = exception ?: InternalException("errBmModifyDatesNotAllowed")
        )
        resetCalendar()
    }

    override fun onApplyClicked() {
        // The hash passed back may be null if no range was ever accepted.
        router.goBackWithHashResult(hash)
    }
}
