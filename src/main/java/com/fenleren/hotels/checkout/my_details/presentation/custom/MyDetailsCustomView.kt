/*
 * Builds the checkout personal-details form: text fields, a country spinner, phone entry, and
 * optional transliteration and billing sections. The host shapes the form through observable flags
 * whose setters change visibility and mandatory rules, fills it with render, and reads myDetails
 * to validate everything and build a MyDetailsViewModel. A missing country throws
 * InvalidFieldException. Edits to the name fields push a CheckoutMainGuest, or null, through
 * onNameOrLastNameChanged. Leaving an original-language name field requests or clears a
 * transliteration, and the result comes back through setTransliteratedField.
 */
package com.fenleren.hotels.checkout.my_details.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField
import com.fenleren.hotels.checkout.my_details_logged_in.presentation.BookingFor
import com.fenleren.hotels.checkout.transliteration.ProfileTransliteration
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.extensions.clear
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.onTextChanged
import com.fenleren.hotels.common.extensions.showTooltip
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.common.view.components.CustomTextInputLayout
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.databinding.CheckoutMyDetailsViewBinding
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myprofile.domain.Telephone
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationComponent
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel
import kotlin.properties.Delegates

/**
 * render truncates the street name to this many characters.
 */
private const val MAX_ADDRESS_LENGTH = 60

/**
 * render truncates the street number to this many characters.
 */
private const val MAX_ADDRESS_NUMBER_LENGTH = 10

class MyDetailsCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CheckoutMyDetailsViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutMyDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These views are shown or hidden together by isTransliterable.
     */
    private val transliterationFields: List<View> by lazy {
        listOf(
            binding.myDetailsOriginalLanguageName,
            binding.myDetailsOriginalLanguageLastName,
            binding.myDetailsOriginalLanguageTitle,
            binding.myDetailsTransliteratedLanguageTitle,
            binding.myDetailsTransliterationTooltip,
        )
    }

    /**
     * Every read of myDetails validates each of these; the original-language fields and phone are
     * handled separately.
     */
    private val fields: List<CustomTextInputLayout> by lazy {
        listOf(
            binding.myDetailsName,
            binding.myDetailsLastName,
            binding.myDetailsEmail,
            binding.myDetailsRewardsNumber,
            binding.myDetailsCity,
            binding.myDetailsPostalCode,
            binding.myDetailsStreetName,
            binding.myDetailsStreetNumber,
            binding.myDetailsTravelAgency
        )
    }

    /**
     * When transliterable, the original-language fields become mandatory and the name fields
     * switch to NAME_VALIDATION; otherwise the name fields use TRANSLITERATION_VALIDATION.
     */
    var isTransliterable: Boolean by Delegates.observable(false) { _, _, transliterable ->
        transliterationFields.forEach { it.visibility = if (transliterable) VISIBLE else GONE }
        binding.myDetailsOriginalLanguageName.isMandatory = transliterable
        binding.myDetailsOriginalLanguageLastName.isMandatory = transliterable
        binding.myDetailsName.fieldTypeValidator =
            if (transliterable) Validations.NAME_VALIDATION else Validations.TRANSLITERATION_VALIDATION
        binding.myDetailsLastName.fieldTypeValidator =
            if (transliterable) Validations.NAME_VALIDATION else Validations.TRANSLITERATION_VALIDATION
    }
    /**
     * The initial value reads the travel agency view, so binding is inflated while properties are
     * initialized. Setting true shows the field only if the billing group is currently open;
     * toggleBilling applies the same rule again.
     */
    var hasTravelAgency: Boolean by Delegates.observable(binding.myDetailsTravelAgency.isVisible) { _, _, has ->
        binding.myDetailsTravelAgency.isVisible = has && binding.myDetailsBillingGroup.isVisible
    }
    /**
     * Each assignment writes the code into the travel agency text; myDetails also sends it as
     * iata.
     */
    var promotionalCode: String? by Delegates.observable(null) { _, _, code -> binding.myDetailsTravelAgencyEt.setText(code) }
    /**
     * The rewards field becomes mandatory only if isRadissonRewardsMandatory was already true when
     * this is set, so set that flag first; nothing here sets mandatory back to false.
     */
    var isLoggedUser: Boolean by Delegates.observable(false) { _, _, isLoggedUser ->
        if (isRadissonRewardsMandatory && isLoggedUser) {
            binding.myDetailsRewardsNumber.isMandatory = true
        }
        setupConsentPreferences(binding, isLoggedUser)
    }

    /**
     * Resets the hint to the optional label and reapplies number formatting; it does not set
     * isMandatory, which is left to isLoggedUser.
     */
    var isRadissonRewardsMandatory: Boolean by Delegates.observable(false) { _, _, isMandatory ->
        binding.myDetailsRewardsNumber.hint =
            context.getLabelManager().getLabel(R.string.chRadissonRewardsNumberOptional)
        binding.myDetailsRewardsNumber.formatRadissonNumber()
        binding.myDetailsRewardsNumber.isVisible = isMandatory || binding.myDetailsBillingGroup.isVisible
    }
    /**
     * Sets visibility directly; a later toggleBilling or isRadissonRewardsMandatory change can
     * override it.
     */
    var isRadissonRewardsVisible: Boolean by Delegates.observable(false) { _, _, isVisible ->
        binding.myDetailsRewardsNumber.isVisible = isVisible
    }

    var requestTransliteration: (ProfileTransliteration) -> Unit = {}
    var clearTransliteration: (ProfileTransliteration) -> Unit = {}
    var onNameOrLastNameChanged: (CheckoutMainGuest?) -> Unit = {}

    /**
     * Assigning rebuilds the spinner's adapter and listener.
     */
    var countries: List<Country>
        get() = binding.myDetailsCountrySpinner.countries
        set(value) { binding.myDetailsCountrySpinner.countries = (value) }

    var currentCountry: Country?
        get() = binding.myDetailsCountrySpinner.currentCountry
        set(value) { binding.myDetailsCountrySpinner.currentCountry = (value) }

    /**
     * Read only by toggleBilling, where true hides the phone number field.
     */
    var isInChina: Boolean = false
    var onCountrySelected: (Country?) -> Unit = {}
        get() = binding.myDetailsCountrySpinner.onCountrySelected
        set(value) {
            binding.myDetailsCountrySpinner.onCountrySelected = value
            field = value
        }

    var phoneViewModel: PhoneVerificationViewModel? = null
        set(viewModel) {
            // Places the phone verification composable into its container; assigning null leaves
            // earlier content there and only clears the field.
            viewModel?.setupRNA()
            field = viewModel
        }

    /**
     * Each read has side effects: it runs validation on every field so errors appear. It then
     * builds a new snapshot and throws InvalidFieldException if no country is selected.
     */
    val myDetails: MyDetailsViewModel
        get() {
            fields.onEach { it.validate() }
            validateTelephone()
            binding.myDetailsCountrySpinner.setValidationError()
            return MyDetailsViewModel(
                name = binding.myDetailsName.validated(),
                originalLanguageName = binding.myDetailsOriginalLanguageName
                    .takeIf { isTransliterable }?.validatedOrNull(),
                lastName = binding.myDetailsLastName.validated(),
                originalLanguageLastName = binding.myDetailsOriginalLanguageLastName
                    .takeIf { isTransliterable }?.validatedOrNull(),
                email = binding.myDetailsEmail.validated(),
                country = currentCountryOrThrow(),
                radissonRewardsNumber = if (isRadissonRewardsMandatory && isLoggedUser) {
                    // Spaces inserted by formatting are stripped, so "12 34 56" is sent as
                    // "123456".
                    binding.myDetailsRewardsNumber.validated(true).replace(" ", "")
                } else {
                    binding.myDetailsRewardsNumber.validatedOrNull(false)?.replace(" ", "")
                },
                city = binding.myDetailsCity.validatedOrNull(),
                telephone = getPhoneValidatedOrNull(),
                postalCode = binding.myDetailsPostalCode.validatedOrNull(),
                streetName = binding.myDetailsStreetName.validatedOrNull(),
                streetNumber = binding.myDetailsStreetNumber.validatedOrNull(),
                travelAgencyName = binding.myDetailsTravelAgency.validatedOrNull(),
                treatmentTitle = null,
                bookingFor = BookingFor.MY_SELF,
                iata = promotionalCode,
                hasCommission = false
            )
        }

    init {
        // By the time init runs, binding has already been inflated by the hasTravelAgency
        // initializer.
        setupClickListeners()
        setupTextChangedListeners()
        transliterationFocusListener(binding.myDetailsOriginalLanguageName, TransliterationField.Name)
        transliterationFocusListener(binding.myDetailsOriginalLanguageLastName, TransliterationField.LastName)
        setupHints()
    }

    /**
     * The exception carries the spinner so the caller can move focus to it.
     */
    private fun currentCountryOrThrow(): Country {
        return binding.myDetailsCountrySpinner.currentCountry
            ?: throw InvalidFieldException(binding.myDetailsCountrySpinner)
    }

    /**
     * On focus loss, non-blank text requests a transliteration and blank text clears it; null text
     * does neither.
     */
    private fun transliterationFocusListener(
        field: CustomTextInputLayout,
        transliterationField: TransliterationField
    ) = field.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus.not()) {
            field.text?.let { text ->
                if (text.isNotBlank()) requestTransliteration(
                    ProfileTransliteration(
                        text,
                        transliterationField
                    )
                )
                else clearTransliteration(
                    ProfileTransliteration(
                        text,
                        transliterationField
                    )
                )
            }
        }
    }

    /**
     * Uses the verification component's telephone when a view model exists and its validation
     * yields a value; otherwise falls back to the plain phone field.
     */
    private fun getPhoneValidatedOrNull(): Telephone? = phoneViewModel?.validateTelephone(binding.myDetailsRNA)
        ?.getOrNull() ?: binding.myDetailsPhoneNumber.telephone

    private fun PhoneVerificationViewModel.setupRNA() = binding.myDetailsRNA.setThemedContent {
        PhoneVerificationComponent(this)
    }

    // Runs the phone validation so its errors are shown; the result itself is not used.
    private fun validateTelephone() = kotlin.runCatching {
        phoneViewModel?.validateTelephone(binding.myDetailsRNA)
    }

    private fun setupClickListeners() {
        binding.myDetailsBillingTitle.setOnClickListener { toggleBilling() }
        binding.myDetailsTransliterationTooltip.setOnClickListener {
            it.showTooltip(
                this@MyDetailsCustomView.context.getLabelManager().getLabel(R.string.chPersonalInfoTooltip)
            )
        }
    }

    private fun setupTextChangedListeners() {
        binding.myDetailsNameEt.onTextChanged { createMainGuestIfFormFilled() }
        binding.myDetailsLastNameEt.onTextChanged { createMainGuestIfFormFilled() }
        // The rewards number is part of CheckoutMainGuest, so its edits also republish the guest.
        binding.myDetailsRewardsNumberEt.onTextChanged { createMainGuestIfFormFilled() }
    }

    private fun setupHints() {
        binding.myDetailsName.hint = context.getLabelManager().getLabel(R.string.chName)
        binding.myDetailsOriginalLanguageName.hint = context.getLabelManager().getLabel(R.string.chNameUserLang)
        binding.myDetailsLastName.hint = context.getLabelManager().getLabel(R.string.confSurname)
        binding.myDetailsOriginalLanguageLastName.hint =
            context.getLabelManager().getLabel(R.string.chLastNameUserLang)
        binding.myDetailsEmail.hint = context.getLabelManager().getLabel(R.string.chEmail)
        binding.myDetailsRewardsNumber.hint =
            context.getLabelManager().getLabel(R.string.chRadissonRewardsNumberOptional)
        binding.myDetailsCity.hint = context.getLabelManager().getLabel(R.string.coCityOptional)
        binding.myDetailsPostalCode.hint = context.getLabelManager().getLabel(R.string.coPostalCodeOptional)
        binding.myDetailsStreetName.hint = context.getLabelManager().getLabel(R.string.chStreetName)
        binding.myDetailsStreetNumber.hint = context.getLabelManager().getLabel(R.string.chStreetNumber)
        binding.myDetailsTravelAgency.hint = context.getLabelManager().getLabel(R.string.chTravelAgencyName)
    }

    /**
     * Publishes null while either name is blank. Otherwise it builds a guest whose optional fields
     * become null when blank. Example: name "Ana" and surname "" publishes null.
     */
    private fun createMainGuestIfFormFilled() {
        if (binding.myDetailsNameEt.text.isNullOrBlank()
            || binding.myDetailsLastNameEt.text.isNullOrBlank()
        ) {
            onNameOrLastNameChanged(null)
            return
        }

        onNameOrLastNameChanged(
            CheckoutMainGuest(
                name = binding.myDetailsNameEt.text.toString(),
                surname = binding.myDetailsLastNameEt.text.toString(),
                rewardsNumber = binding.myDetailsRewardsNumberEt.text.toString().takeIf { it.isNotBlank() },
                originalLanguageName = binding.myDetailsOriginalLanguageNameEt.text.toString()
                    .takeIf { it.isNotBlank() },
                originalLanguageLastName = binding.myDetailsOriginalLanguageLastNameEt.text.toString()
                    .takeIf { it.isNotBlank() }
            )
        )
    }

    private fun toggleBilling() {
        // Flips the billing group, then recomputes the views that depend on it.
        binding.myDetailsBillingGroup.isVisible = !binding.myDetailsBillingGroup.isVisible
        binding.myDetailsPhoneNumber.isVisible = !isInChina
        val newState = binding.myDetailsBillingGroup.isVisible
        // Rewards stays visible while the billing group is closed if it is mandatory; the travel
        // agency needs both the flag and an open group.
        binding.myDetailsRewardsNumber.isVisible = newState || isRadissonRewardsMandatory
        binding.myDetailsTravelAgency.isVisible = hasTravelAgency && newState
        binding.myDetailsBillingTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (newState) R.drawable.ic_arrow_red_up else R.drawable.ic_arrow_red_down,
            0
        )
        // Next when billing fields follow the rewards number, Done when the rewards number is the
        // last visible input.
        binding.myDetailsRewardsNumberEt.imeOptions = if (newState) EditorInfo.IME_ACTION_NEXT
        else EditorInfo.IME_ACTION_DONE
    }

    /**
     * Fills the form from a saved profile, lowercasing the email and truncating the address. A
     * 75-character street name keeps its first 60. If no country code matches, the spinner gets
     * null and onCountrySelected fires with null.
     */
    fun render(customer: CustomerProfile, countries: List<Country>) {
        binding.myDetailsNameEt.setText(customer.firstName)
        binding.myDetailsLastNameEt.setText(customer.lastName)
        binding.myDetailsEmailEt.setText(customer.email.lowercase())
        binding.myDetailsRewardsNumberEt.setText(customer.rewardsNumber)
        binding.myDetailsCityEt.setText(customer.city.orEmpty())
        binding.myDetailsPostalCodeEt.setText(customer.postalCode.orEmpty())
        binding.myDetailsPhoneNumber.telephone = customer.telephone
        binding.myDetailsStreetNameEt.setText(customer.streetName.orEmpty().take(MAX_ADDRESS_LENGTH))
        binding.myDetailsStreetNumberEt.setText(customer.streetNumber.orEmpty().take(MAX_ADDRESS_NUMBER_LENGTH))
        binding.myDetailsCountrySpinner.currentCountry = (countries.firstOrNull {
            it.code == customer.countryCode
        })
    }

    private fun setupConsentPreferences(
        binding: CheckoutMyDetailsViewBinding,
        isUserLogged: Boolean
    ) {
        // Logged-out users see both consent texts; logged-in users see only the email
        // clarification. Nothing is hidden again when the flag changes.
        if (isUserLogged.not()) {
            binding.myDetailsEmailConsent.setThemedContent {
                ConsentPreferenceTextComponent(
                    R.string.appBpMailOCIUpsellDisclaimer,
                    Modifier.padding(start = 4.dp, top = 8.dp)
                )
            }
            binding.myDetailsEmailConsent.isVisible = true

            binding.myDetailsPhoneConsent.setThemedContent {
                ConsentPreferenceTextComponent(
                    R.string.appBpPhoneOCIUpsellDisclaimer,
                    Modifier.padding(start = 8.dp, top = 8.dp)
                )
            }
            binding.myDetailsPhoneConsent.isVisible = true
        } else {
            binding.myDetailsEmailClarification.isVisible = true
        }
    }

    @Composable
    private fun ConsentPreferenceTextComponent(labelId: Int, modifier: Modifier) {
        Text(
            text = label(labelId),
            modifier = modifier,
            color = RadissonHotelTheme.colors.gray_label_style,
            style = RadissonHotelTheme.typography.body4
        )
    }

    fun setupForLoggedInUser() {
        // toggleBilling flips the group, so this opens billing only if it was closed. The title
        // that toggles it is then hidden, so it cannot be collapsed again.
        toggleBilling()
        binding.myDetailsRewardsNumber.isVisible = false
        binding.myDetailsBillingTitle.isVisible = false
        binding.myDetailsTitle.isVisible = false
    }

    /**
     * The spinner reset fires onCountrySelected with null; the travel agency text and the
     * transliteration state are left as they are.
     */
    fun clearForAnotherGuest() {
        binding.myDetailsNameEt.clear()
        binding.myDetailsOriginalLanguageNameEt.clear()
        binding.myDetailsLastNameEt.clear()
        binding.myDetailsOriginalLanguageLastNameEt.clear()
        binding.myDetailsEmailEt.clear()
        binding.myDetailsCityEt.clear()
        binding.myDetailsPostalCodeEt.clear()
        binding.myDetailsPhoneNumber.clear()
        binding.myDetailsStreetNameEt.clear()
        binding.myDetailsStreetNumberEt.clear()
        binding.myDetailsCountrySpinner.reset()
        binding.myDetailsRewardsNumberEt.clear()
    }

    fun rewardsNumberError(errorLabel: Int) {
        // Focus is cleared and requested again so the field gains focus even if it already held
        // it, then the error label is shown.
        binding.myDetailsRewardsNumber.clearFocus()
        binding.myDetailsRewardsNumber.requestFocus()
        binding.myDetailsRewardsNumber.error = context.getLabelManager().getLabel(errorLabel)
    }

    /**
     * Writes the transliterated text into the matching Latin name field and validates it at once,
     * so any error updates.
     */
    fun setTransliteratedField(transliteration: ProfileTransliteration) {
        when (transliteration.field) {
            TransliterationField.Name -> binding.myDetailsName
            TransliterationField.LastName -> binding.myDetailsLastName
        }.apply {
            text = transliteration.text
            validate()
        }
    }
}
