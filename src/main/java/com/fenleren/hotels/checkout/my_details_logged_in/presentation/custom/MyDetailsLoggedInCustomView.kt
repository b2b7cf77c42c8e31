/*
 * Shows a customer's saved profile details and two consent checkboxes in a classic view whose
 * layout comes from view binding, with the checkbox rows drawn in Compose. Callers drive it
 * through two independent calls. render copies profile fields into text rows and switches optional
 * rows on or off by nullability. renderConsents rebuilds each checkbox from a view state and
 * reports taps back as a consent type. The view keeps no state beyond the bound layout, so a
 * checkbox changes only when renderConsents runs again with a new state.
 */
package com.fenleren.hotels.checkout.my_details_logged_in.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentType
import com.fenleren.hotels.checkout.my_details.presentation.MyDetailsConsentViewState
import com.fenleren.hotels.common.domain.CustomerProfile
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.compose.NoRippleInteractionSource
import com.fenleren.hotels.compose.common.RadissonCheckbox
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.country.domain.model.Country
import com.fenleren.hotels.databinding.CheckoutMyDetailsLoggedInViewBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.profile.myprofile.domain.Telephone

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class MyDetailsLoggedInCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The first access from either public method inflates the layout and attaches it as this
     * view's child. Mode NONE does no synchronization, so this holds only while every access comes
     * from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutMyDetailsLoggedInViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun render(customerProfile: CustomerProfile, countries: List<Country>) {
        // The title's label and value share one condition, so they appear and disappear together.
        binding.myDetailsLoggedTitleLabel.isVisible = customerProfile.title != null
        binding.myDetailsLoggedTitleContent.isVisible = customerProfile.title != null
        // The additional email field and its clarification follow the feature flag on every
        // render, whatever the profile holds.
        binding.myDetailsLoggedAdditionalEmail.isVisible = FeatureFlags.ADDITIONAL_EMAIL
        binding.myDetailsAdditionalEmailClarification.isVisible = FeatureFlags.ADDITIONAL_EMAIL
        customerProfile.title?.let {
            binding.myDetailsLoggedTitleContent.setText(it.getCheckoutLabel(context.labelManager))
        }
        binding.myDetailsLoggedFirstNameContent.setText(customerProfile.firstName)
        binding.myDetailsLoggedLastNameContent.setText(customerProfile.lastName)
        binding.myDetailsLoggedEmailContent.setText(customerProfile.email)
        binding.myDetailsLoggedAdditionalEmail.hint =
            context.labelManager.getLabel(R.string.chAdditionalEmail)
        // This is cleared on every render, so text typed into the additional email field does not
        // survive a repeated render call.
        binding.myDetailsLoggedAdditionalEmailEt.setText("")
        // The country name is taken from the first country whose code equals the profile's country
        // code. With no match or an empty list, the row is given null instead of a name.
        binding.myDetailsLoggedCountryContent.setText(
            countries.firstOrNull { it.code == customerProfile.countryCode }?.name
        )
        // Optional rows below are hidden first and switched on again only when their field is
        // present on this render.
        binding.myDetailsLoggedCityContent.isVisible = false
        binding.myDetailsLoggedCityLabel.isVisible = false
        binding.myDetailsLoggedPostalCodeContent.isVisible = false
        binding.myDetailsLoggedPostalCodeLabel.isVisible = false
        binding.myDetailsLoggedPhoneContent.isVisible = false
        binding.myDetailsLoggedPhoneLabel.isVisible = false
        binding.myDetailsLoggedStreetNameContent.isVisible = false
        binding.myDetailsLoggedStreetNameLabel.isVisible = false
        binding.myDetailsLoggedStreetNumberContent.isVisible = false
        binding.myDetailsLoggedStreetNumberLabel.isVisible = false
        binding.myDetailsLoggedIataContent.isVisible = false
        binding.myDetailsLoggedIataLabel.isVisible = false
        customerProfile.city?.let(::showCity)
        customerProfile.postalCode?.let(::showPostalCode)
        customerProfile.telephone?.let(::showPhoneNumber)
        customerProfile.streetName?.let(::showStreetName)
        customerProfile.streetNumber?.let(::showStreetNumber)
        // The Iata row appears only when the travel agent, its branch and the iata value are all
        // non-null.
        customerProfile.travelAgent?.branch?.iata?.let(::showIataNumber)
    }

    /**
     * The boolean each checkbox reports is dropped here, so the caller learns only which consent
     * was tapped. For example, a tap on the phone row calls onClicked(PhoneConsent).
     */
    fun renderConsents(
        consent: MyDetailsConsentViewState,
        onClicked: (MyDetailsConsentType) -> Unit
    ) {
        with(binding) {
            showEmailConsentCheckbox(
                this,
                isChecked = consent.emailConsentCheckboxChecked,
                onCheckboxClicked = { onClicked(MyDetailsConsentType.EmailConsent) }
            )
            showPhoneConsentCheckbox(
                this,
                isChecked = consent.phoneConsentCheckboxChecked,
                onCheckboxClicked = { onClicked(MyDetailsConsentType.PhoneConsent) }
            )
        }
    }

    private fun showCity(city: String) {
        binding.myDetailsLoggedCityContent.text = city
        binding.myDetailsLoggedCityContent.isVisible = true
        binding.myDetailsLoggedCityLabel.isVisible = true
    }

    private fun showPostalCode(code: String) {
        binding.myDetailsLoggedPostalCodeContent.text = code
        binding.myDetailsLoggedPostalCodeContent.isVisible = true
        binding.myDetailsLoggedPostalCodeLabel.isVisible = true
    }

    private fun showPhoneNumber(telephone: Telephone) {
        // The prefix and number are joined with one space. For example, "+46" and "701234567" give
        // "+46 701234567". With no prefix, only "701234567" is shown.
        val e164PhoneNumber = (telephone.countryCodeWithPlus?.let { "$it " } ?: "") + telephone.number
        binding.myDetailsLoggedPhoneContent.text = e164PhoneNumber
        binding.myDetailsLoggedPhoneContent.isVisible = true
        binding.myDetailsLoggedPhoneLabel.isVisible = true
    }

    private fun showStreetName(name: String) {
        binding.myDetailsLoggedStreetNameContent.text = name
        binding.myDetailsLoggedStreetNameLabel.isVisible = true
        binding.myDetailsLoggedStreetNameContent.isVisible = true
    }

    private fun showStreetNumber(number: String) {
        binding.myDetailsLoggedStreetNumberContent.text = number
        binding.myDetailsLoggedStreetNumberLabel.isVisible = true
        binding.myDetailsLoggedStreetNumberContent.isVisible = true
    }

    private fun showIataNumber(iata: String) {
        binding.myDetailsLoggedIataContent.text = iata
        binding.myDetailsLoggedIataContent.isVisible = true
        binding.myDetailsLoggedIataLabel.isVisible = true
    }

    /**
     * A null checked state hides the checkbox and shows the email clarification text instead. A
     * non-null state does the reverse.
     */
    private fun showEmailConsentCheckbox(
        binding: CheckoutMyDetailsLoggedInViewBinding,
        isChecked: Boolean?,
        onCheckboxClicked: (Boolean) -> Unit
    ) {
        if (isChecked != null) {
            // Each call replaces the composed content, so the checkbox always reflects the latest
            // isChecked passed in.
            binding.myDetailsEmailConsentCheckbox.setThemedContent {
                MyDetailsConsentCheckboxComponent(
                    isChecked = isChecked,
                    labelId = R.string.appChGdprEmailOCIUpsell,
                    onCheckboxClicked = onCheckboxClicked
                )
            }
            binding.myDetailsEmailConsentCheckbox.isVisible = true
            binding.myDetailsLoggedEmailClarification.isVisible = false
        } else {
            binding.myDetailsEmailConsentCheckbox.isVisible = false
            binding.myDetailsLoggedEmailClarification.isVisible = true
        }
    }

    /**
     * Unlike the email variant, this has no branch for a null state: only a non-null state touches
     * the phone checkbox, and no clarification row is switched.
     */
    private fun showPhoneConsentCheckbox(
        binding: CheckoutMyDetailsLoggedInViewBinding,
        isChecked: Boolean?,
        onCheckboxClicked: (Boolean) -> Unit
    ) {
        // With null, the phone checkbox keeps whatever visibility it already had.
        if (isChecked != null) {
            binding.myDetailsPhoneConsentCheckbox.setThemedContent {
                MyDetailsConsentCheckboxComponent(
                    isChecked = isChecked,
                    labelId = R.string.appChGdprwhatsAppOCI,
                    onCheckboxClicked = onCheckboxClicked
                )
            }
            binding.myDetailsPhoneConsentCheckbox.isVisible = true
        }
    }

    /**
     * This is stateless: isChecked is a plain parameter, so the box redraws only when
     * setThemedContent is called again.
     */
    @Composable
    private fun MyDetailsConsentCheckboxComponent(
        isChecked: Boolean,
        @StringRes labelId: Int,
        onCheckboxClicked: (Boolean) -> Unit
    ) {
        // Chained padding adds up, giving 10dp at the top and 2dp on the other sides.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val interactionSource = NoRippleInteractionSource()
            // The new value from onCheckedChange is ignored, and the callback gets the state
            // before the tap. For example, when isChecked is false, a tap reports false.
            RadissonCheckbox(
                isChecked = isChecked,
                boxColorChecked = RadissonHotelTheme.colors.checkBoxPrimary,
                interactionSource = interactionSource,
                onCheckedChange = { onCheckboxClicked(isChecked) }
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The label is clickable too, so tapping the text fires the same callback as tapping
            // the box.
            Text(
                text = label(labelId),
                color = RadissonHotelTheme.colors.gray_label_style,
                style = RadissonHotelTheme.typography.body4,
                modifier = Modifier.clickable {
                    // This passes the current state, the same as the checkbox does, so both tap
                    // targets report identical values.
                    onCheckboxClicked(isChecked)
                }
            )
        }
    }
}
