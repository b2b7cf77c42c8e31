/*
 * Shows the booking confirmation screen as an XML layout mixed with several Compose slots.
 * ConfirmationPresenter is created through Koin and drives everything. It calls the
 * ConfirmationView overrides to push hotel, customer, room, banner and action data into the views,
 * and each override usually also installs a click listener that reports back to the presenter.
 * Compose slots observe the presenter's bookingStatus flow directly. Saving a PDF or passbook
 * waits for the user to pick a file location. Adding a calendar event first checks calendar
 * permissions and finishes either immediately or in onRequestPermissionsResult. The presenter then
 * calls addEventToCalendar.
 */
package com.fenleren.hotels.confirmation.view

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.completeImageUrl
import com.fenleren.hotels.common.domain.Banner
import com.fenleren.hotels.common.domain.Booking
import com.fenleren.hotels.common.domain.BookingRequest
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Passbook
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.common.extensions.getCalendarId
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.extensions.waitForCreateFile
import com.fenleren.hotels.common.extensions.saveTo
import com.fenleren.hotels.common.extensions.asPdf
import com.fenleren.hotels.common.extensions.specs
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.common.view.viewmodel.HotelInfoViewModel
import com.fenleren.hotels.common.view.viewmodel.RateConditionsViewModel
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.confirmation.di.ConfirmationDto
import com.fenleren.hotels.confirmation.domain.model.BookingStatus
import com.fenleren.hotels.confirmation.presenter.ConfirmationPresenter
import com.fenleren.hotels.confirmation.presenter.ConfirmationView
import com.fenleren.hotels.confirmation.presenter.viewmodel.BookingShareViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.ConfirmationRoomsViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.CustomerInfoViewModel
import com.fenleren.hotels.confirmation.presenter.viewmodel.SummaryInfoConfirmationViewModel
import com.fenleren.hotels.confirmation.view.adapter.ConfirmationRoomExpandableAdapter
import com.fenleren.hotels.crowd.view.CrowdBenefitsComposable
import com.fenleren.hotels.databinding.ActivityConfirmationBinding
import com.fenleren.hotels.databinding.ToolbarBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.filemanager.FileSpecs
import com.fenleren.hotels.nextTier.view.NextTierComponent
import com.fenleren.hotels.ratetheapp.presentation.RateAppConfirmationDialog
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

const val EXTRA_IS_SIGN_UP_USER_CONFIRMATION = "extra_is_sign_up_user_confirmation"

const val EXTRA_BOOKING_ID_CONFIRMATION = "extra_booking_id_confirmation"

const val EXTRA_IS_REWARDS_RATE = "extra_is_rewards_rate"

class ConfirmationActivity : BaseActivity(), ConfirmationView {

    override val toolbarBinding: ToolbarBinding
        get() = binding.toolbar

    /**
     * Koin resolves the presenter with three parameters: the activity twice, and a ConfirmationDto
     * built from the activity. The presenter's definition decides what each one is used as.
     * Because it is a ViewModel, the instance survives configuration changes, while this activity
     * does not.
     */
    val presenter by viewModel<ConfirmationPresenter> {
        parametersOf(
            this,
            this,
            ConfirmationDto(this)
        )
    }

    /**
     * Lazy so the binding is built on first use in onCreate. NONE means it must only be read on
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityConfirmationBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until the presenter calls setUpRatePopup. Until then, showRateAppDialog does
     * nothing.
     */
    private var rateAppDialog: RateAppConfirmationDialog? = null
    /**
     * Created at construction so the document-creation contract is registered before the activity
     * starts. It suspends until the user picks a location and yields null if they don't.
     */
    private val createDocument = waitForCreateFile()
    /**
     * Kept so onRequestPermissionsResult can still reach the pending event after the permission
     * dialog returns.
     */
    private var calendarEventViewModel: CalendarEventViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initView, because initView reads views and sets
        // listeners through binding.
        setContentView(binding.root)
        initView()
        // The presenter is bound only after initView has set the toolbar, static listeners and
        // Compose slots, so the data it pushes lands on views that are already set up.
        bindWithPresenter(presenter)
        // Back presses go to the presenter instead of the default finish, so the presenter chooses
        // where the user goes.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onBackButtonPressed()
        }
    }

    private fun initView() {
        initToolbar(
            title = labelManager.getLabel(R.string.appConConfirmation)
        )

        // The up arrow is turned off and the modal close action is enabled in its place. Closing
        // is routed to the presenter.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        enableModalNavigation { presenter.onCloseButtonClicked() }

        binding.yourCustomerDetails.yourDetailsContainer.setOnClickListenerCustom {
            toggleCustomerInfo()
        }
        binding.confirmationRooms.roomsContainer.setOnClickListenerCustom {
            toggleRoomInfo()
        }
        binding.makeAnotherReservationButton.setOnClickListenerCustom {
            presenter.onMakeAnotherReservationButtonClicked()
        }
        binding.savePDFButton.setOnClickListenerCustom { savePdf() }
        setupSnackBar()

        // Renders the status header from the presenter's bookingStatus. It recomposes whenever
        // that status changes.
        binding.headerConfimation.setContent {
            HeaderConfirmationComponent(presenter)
        }

        // The status is collected before the flag check, so this slot recomposes on every status
        // change. The banner appears only when the feature flag is on and the status is SUCCESS.
        // In every other case the slot stays empty.
        binding.confirmationNextTierBanner.setContent {
            val status = presenter.bookingStatus.collectAsState().value
            if (FeatureFlags.ENABLE_CONFIRMATION_LOYALTY_BANNER) {
                when (status) {
                    BookingStatus.SUCCESS ->
                        NextTierComponent()
                    else -> { /* do nothing */
                    }
                }
            }
        }

        binding.welcomeRewards.setContent { WelcomeRewardsComponent(viewModel = presenter) }

        binding.priceExpandableComponent.setContent {
            ConfirmationBookingPriceSection(viewModel = presenter)
        }

        binding.crowdBenefitsConfirmation.setContent {
            CrowdBenefitsComposable(
                presenter,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp, bottom = 20.dp)
            )
        }
    }

    /**
     * The PDF's file name joins two labels with an underscore. For example, labels "App" and
     * "Confirmation" give "App_Confirmation".
     */
    private fun savePdf() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Suspends until the user picks where to save. A cancelled picker returns null and
                // nothing is written. If asPdf returns null, nothing is saved and the presenter is
                // not notified.
                createDocument(
                    FileSpecs(
                        fileName = labelManager.getLabel(R.string.app_name) + "_" +
                            labelManager.getLabel(R.string.appConConfirmation),
                        mimeType = "application/pdf"
                    )
                )?.let { uri ->
                    binding.wrapperScrollView.asPdf()?.saveTo(
                        contentResolver = contentResolver,
                        pdfUri = uri
                    ) {
                        // Runs only after the PDF has been written, so the presenter receives a
                        // URI that already holds the file.
                        presenter.onSaveAsPdfClicked(uri = uri)
                    }
                }
            }
        }
    }

    /**
     * Only builds the dialog. Showing it is a separate call, so the presenter controls when it
     * appears.
     */
    override fun setUpRatePopup(feedBackEmail: String) {
        rateAppDialog = RateAppConfirmationDialog.newInstance(
            feedBackEmail
        )
    }

    /**
     * The dismiss listener is replaced on each call, so only the latest callback runs when the
     * dialog closes.
     */
    override fun showRateAppDialog(onDismissListener: () -> Unit) {
        rateAppDialog?.setOnDismissListener {
            onDismissListener()
        }
        rateAppDialog?.show(
            supportFragmentManager,
            "RateAppConfirmationDialog"
        )
    }

    override fun showErrorDownloadingPassbook() {
        showServiceAlertError(
            message = labelManager.getLabel(R.string.appGeneralErrPassbook)
        )
    }

    /**
     * The download button gets its listener only once the presenter supplies a booking and a
     * hotel. Each call replaces the previous listener.
     */
    override fun setPassbook(booking: Booking, hotel: Hotel) {
        binding.downloadPassBookButton.setOnClickListenerCustom {
            presenter.downloadPassbook(booking, hotel)
        }
    }

    override fun savePassbook(passbook: Passbook) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The file name and MIME type come from the passbook's specs. A cancelled picker
                // ends the flow without saving.
                createDocument(passbook.specs)?.let { uri ->
                    passbook.saveTo(
                        contentResolver = contentResolver,
                        passbookUri = uri
                    ) {
                        // Opening is requested only after the passbook bytes have been written to
                        // the chosen URI.
                        presenter.openPassbook(passbookUri = uri)
                    }
                }
            }
        }
    }

    override fun setManageReservation(bookingRequest: BookingRequest) {
        binding.manageReservationButton.setOnClickListenerCustom {
            presenter.onManageReservationButtonClicked(bookingRequest)
        }
    }

    override fun setRateConditions(rateConditions: RateConditionsViewModel) {
        binding.cancelationAndRateDetailTextView.setOnClickListenerCustom {
            presenter.onCancellationAndRateDetailClicked(rateConditions)
        }
    }

    /**
     * The event is stored as well as captured in the click lambda, because the permission result
     * arrives in a different callback that has no access to the lambda.
     */
    override fun setCalendarEvent(calendarEvent: CalendarEventViewModel) {
        calendarEventViewModel = calendarEvent
        binding.sendToCalendarButton.setOnClickListenerCustom {
            onSendToCalendarClicked(calendarEvent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the calendar request code is handled here. Every other code goes to the superclass.
        when (requestCode) {
            CALENDAR_PERMISSIONS_REQUEST -> {
                when {
                    // The isNotEmpty check matters because all() is true on an empty array. An
                    // empty result, such as from an interrupted request, would otherwise count as
                    // granted.
                    grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED } -> {
                        calendarEventViewModel?.let { onCalendarPermissionsReady(it) }
                    }

                    // If any permission is denied, the in-page snackbar explains why the calendar
                    // needs access. If results are empty, nothing happens.
                    grantResults.any { it == PERMISSION_DENIED } -> showSnackBar()
                    else -> { /** Nothing **/
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The snackbar starts hidden and only appears after a denial. Its button tells the presenter
     * about the denial and hides the snackbar again.
     */
    private fun setupSnackBar() {
        hideSnackBar()
        binding.confirmationSnackbarView.snackBodyTextView.text =
            labelManager.getLabel(R.string.appBpPermissionForAddToCalendar)
        binding.confirmationSnackbarView.snackButton.setOnClickListenerCustom {
            presenter.onPermissionDenied()
            hideSnackBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told after the activity's own teardown. Because the presenter is a
        // ViewModel, it may outlive this activity.
        presenter.onDestroyView()
    }

    private fun onSendToCalendarClicked(calendarEvent: CalendarEventViewModel) {
        // Any denial message from an earlier attempt is cleared before checking again.
        hideSnackBar()

        // Both read and write access are needed. If either is missing, both are requested together
        // under the same request code, and the flow continues in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) == PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_CALENDAR
            ) == PERMISSION_GRANTED
        ) {
            onCalendarPermissionsReady(calendarEvent)
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                ),
                CALENDAR_PERMISSIONS_REQUEST
            )
        }
    }

    /**
     * Hands off to the presenter, which is expected to call addEventToCalendar back once
     * permissions are in place.
     */
    private fun onCalendarPermissionsReady(calendarEvent: CalendarEventViewModel) {
        presenter.onSendToCalendarClicked(eventViewModel = calendarEvent)
    }

    override fun addEventToCalendar(calendarEventViewModel: CalendarEventViewModel) {
        val values = ContentValues().apply {
            // The calendar ID comes from the getCalendarId extension on the content resolver.
            put(CalendarContract.Events.CALENDAR_ID, contentResolver.getCalendarId())
            // The event uses the device's current default time zone. DTSTART and DTEND are taken
            // as given from the view model.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(
                CalendarContract.Events.TITLE,
                labelManager.getLabel(R.string.appBpStayAtThe, calendarEventViewModel.hotelName)
            )
            put(CalendarContract.Events.EVENT_LOCATION, calendarEventViewModel.address)
            put(CalendarContract.Events.DTSTART, calendarEventViewModel.startDate)
            put(CalendarContract.Events.DTEND, calendarEventViewModel.endDate)
            put(CalendarContract.Events.DESCRIPTION, calendarEventViewModel.description)
        }

        // If the insert returns null, the method returns without showing the success dialog.
        contentResolver?.insert(CalendarContract.Events.CONTENT_URI, values) ?: return
        // The success dialog cannot be cancelled by touching outside it, so the user must use its
        // own controls to close it.
        CustomDialogView(
            context = this@ConfirmationActivity,
            dialogBody = DialogBody(
                title = labelManager.getLabel(R.string.rwModalSuccessTitle),
                body = labelManager.getLabel(R.string.appGeneralOkFromAddCalendar),
                icon = R.drawable.ic_check
            ),
            isCancelable = false
        ).show()
    }

    private fun showSnackBar() {
        binding.confirmationSnackbarView.root.visibility = View.VISIBLE
    }

    private fun hideSnackBar() {
        binding.confirmationSnackbarView.root.visibility = View.GONE
    }

    override fun displayReservationCompletedMessage(email: String) {
        val fullText = labelManager.getLabel(R.string.bmmcConfirmationEmail, email)
        val spannable = SpannableString(fullText).apply {
            // If the label doesn't contain the email, indexOf returns -1 and setSpan throws.
            // runCatching absorbs that, and the text is shown without color.
            runCatching {
                setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    fullText.indexOf(email),
                    fullText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.emailTextView.text = spannable
    }

    /**
     * The phone, email and location taps are routed to the presenter before render is called. The
     * explore link sends the hotel code captured in this call.
     */
    override fun displayHotel(hotelInfoViewModel: HotelInfoViewModel) {
        binding.hotelNameTextView.text = hotelInfoViewModel.name
        binding.hotelInfoView.setOnClickPhoneListener { presenter.onPhoneClicked(it) }
        binding.hotelInfoView.setOnClickEmailListener { presenter.onEmailClicked(it) }
        binding.hotelInfoView.setOnClickLocationListener { presenter.onLocationClicked(it) }
        binding.hotelInfoView.render(hotelInfoViewModel)

        binding.exploreHotelTextView.setOnClickListenerCustom {
            presenter.onExploreHotelClicked(
                hotelInfoViewModel.code
            )
        }
    }

    override fun displaySummary(summaryInfo: SummaryInfoConfirmationViewModel) {
        binding.summaryInfoView.render(summaryInfo)
    }

    /**
     * Name, country, city, postal code and email are always written. Gender, address, phone and
     * rewards number rows start hidden and are shown, label and value together, only when the
     * value is non-empty.
     */
    override fun displayCustomer(customer: CustomerInfoViewModel) {
        val details = binding.yourCustomerDetails

        with(details) {
            customerNameTextView.text = customer.firstName
            customerSurnameTextView.text = customer.lastName
            customerCountryTextView.text = customer.country
            customerCityTextView.text = customer.city

            // The row is revealed based on the title's name, but the text shown comes from
            // getCheckoutLabel, so it is localized through labelManager.
            if (!customer.treatmentTitle?.name.isNullOrEmpty()) {
                customerGenderTextView.isVisible = true
                genderLabel.isVisible = true
                customer.treatmentTitle?.let {
                    customerGenderTextView.text = it.getCheckoutLabel(labelManager)
                }
            }

            if (!customer.address.isNullOrEmpty()) {
                customerAddressTextView.isVisible = true
                addressLabel.isVisible = true
                customerAddressTextView.text = customer.address
            }

            customerPostalCodeTextView.text = customer.postalCode

            if (!customer.phone.isNullOrEmpty()) {
                customerPhoneNumberTextView.isVisible = true
                phoneNumberLabel.isVisible = true
                customerPhoneNumberTextView.text = customer.phone
            }

            // The rewards number is passed through formatRadissonNumber before display, so the
            // shown text can differ from the raw value.
            if (!customer.rewardsNumber.isNullOrEmpty()) {
                customerRewardsNumberTextView.isVisible = true
                rewardsNumberLabel.isVisible = true
                customerRewardsNumberTextView.text =
                    customer.rewardsNumber.formatRadissonNumber()
            }
            customerEmailTextView.text = customer.email
        }
    }

    private fun toggleCustomerInfo() {
        val view = binding.yourCustomerDetails.customerInfoContainer
        val arrow = binding.yourCustomerDetails.arrowCustomerImageView
        toggleWithArrow(view, arrow)
    }

    /**
     * Each call builds a new adapter wrapped by the expandable item manager and sets a new layout
     * manager.
     */
    override fun displayRoomInfo(confirmationRoomsViewModels: List<ConfirmationRoomsViewModel>) {
        val confirmationRoomExpandableAdapter =
            ConfirmationRoomExpandableAdapter(confirmationRoomsViewModels)
        // Passing null for the saved state means the expanded or collapsed state of room groups is
        // not restored.
        val expandableItemManager = RecyclerViewExpandableItemManager(null)
        binding.confirmationRooms.roomRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@ConfirmationActivity,
                RecyclerView.VERTICAL,
                false
            )
            // The manager's wrapped adapter must be set before attachRecyclerView. Setting the raw
            // adapter would skip the expand and collapse handling. Change animations are turned
            // off through a cast, which assumes the default item animator is a SimpleItemAnimator.
            adapter = expandableItemManager.createWrappedAdapter(
                confirmationRoomExpandableAdapter
            )
            addItemDecoration(
                DividerItemDecoration(
                    this@ConfirmationActivity,
                    RecyclerView.VERTICAL
                )
            )

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Attaching after the adapter and layout manager are in place lets the manager handle
        // group clicks on this RecyclerView.
        expandableItemManager.attachRecyclerView(binding.confirmationRooms.roomRecyclerView)
    }

    private fun toggleRoomInfo() {
        val view = binding.confirmationRooms.roomRecyclerView
        val arrow = binding.confirmationRooms.arrowRoomsImageView
        toggleWithArrow(view, arrow)
    }

    /**
     * The arrow follows the new visibility: up when the section is now shown, down when it is now
     * hidden.
     */
    private fun toggleWithArrow(withArrow: View, image: ImageView) {
        withArrow.isVisible = !withArrow.isVisible
        image.setImageResource(
            if (withArrow.isVisible) {
                R.drawable.ic_arrow_up
            } else {
                R.drawable.ic_arrow_down
            }
        )
    }

    /**
     * Once hidden, nothing in this class shows the rewards bar again.
     */
    override fun hideRewardsNotificationIfLoggedOrSignup() {
        binding.radissonBar.isGone = true
    }

    /**
     * The image view appears only when the presenter supplies an image. The image's display URL is
     * completed before loading.
     */
    override fun setHotelImage(image: ExternalImage) {
        binding.hotelImageView.isVisible = true
        binding.hotelImageView.loadMedia(
            image.displayUrl.completeImageUrl()
        )
    }

    override fun displayThirdPartyBanner(thirdPartyBanner: Banner) {
        binding.thirdPartyBannerContainer.isVisible = true
        binding.thirdPartyBannerImageView
            .loadMedia(completeImageUrl(url = thirdPartyBanner.image?.displayUrl.orEmpty()))
        binding.thirdPartyBannerTitleTextView.text = thirdPartyBanner.title
        binding.thirdPartyBannerDescriptionTextView.text = thirdPartyBanner.description
        // The button is shown and wired only when the banner has a link. Its tap passes the link
        // URL to the presenter.
        thirdPartyBanner.link?.let { link ->
            binding.thirdPartyBannerButton.isVisible = true
            binding.thirdPartyBannerButton.text = link.text
            binding.thirdPartyBannerButton.setOnClickListenerCustom {
                presenter.onBannerClicked(link.url)
            }
        }
    }

    override fun displayPromotionalBanner(promotionalBanner: Banner) {
        binding.promotionalBannerContainer.isVisible = true
        binding.promotionalBannerImageView
            .loadMedia(completeImageUrl(url = promotionalBanner.image?.displayUrl.orEmpty()))
        binding.promotionalBannerTitleTextView.text = promotionalBanner.title
        binding.promotionalBannerDescriptionTextView.text = promotionalBanner.description
        // Same rule as the third-party banner: without a link, the button stays hidden and has no
        // listener.
        promotionalBanner.link?.let { link ->
            binding.promotionalBannerButton.isVisible = true
            binding.promotionalBannerButton.text = link.text
            binding.promotionalBannerButton.setOnClickListenerCustom {
                presenter.onBannerClicked(link.url)
            }
        }
    }

    /**
     * The quantity for the plural form is bookingShare.total. Both dates use the pattern of full
     * weekday name, two-digit day, full month name and four-digit year. The message is built once
     * here, so a later tap sends the text as it was at this call.
     */
    override fun displayShareByEmail(bookingShare: BookingShareViewModel) {
        val emailMessage = labelManager.getPlurals(
            R.string.appGeneralShareBookingByMail1,
            bookingShare.total,
            bookingShare.name,
            bookingShare.checkIn.formatPattern(pattern = "EEEE dd LLLL yyyy"),
            bookingShare.checkOut.formatPattern(pattern = "EEEE dd LLLL yyyy")
        )
        binding.shareByEmailImageView.setOnClickListenerCustom {
            presenter.onShareByEmailClicked(text = emailMessage)
        }
    }

    companion object {
        /**
         * Request code used by onSendToCalendarClicked and matched in onRequestPermissionsResult
         * to tell calendar results apart from other requests.
         */
        private const val CALENDAR_PERMISSIONS_REQUEST = 1025
    }
}
