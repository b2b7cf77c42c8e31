/*
 * Shows the logged-in guest's name, email and an edit label, and hosts a phone verification
 * Compose component in the inflated layout. render fills the text fields from the details model.
 * It passes the model's telephone to the verification model only while the phone is not yet
 * verified, then sets the Compose content.
 */
package com.fenleren.hotels.checkout.form.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.my_details.presentation.custom.MyDetailsViewModel
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.CheckoutMyDetailsLoggedInBinding
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationComponent
import com.fenleren.hotels.realnameauthetification.presentation.PhoneVerificationViewModel

class CheckoutMyDetailsLoggedInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated and attached to this view on first access; NONE takes no lock, so
     * access must stay on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutMyDetailsLoggedInBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun render(model: MyDetailsViewModel, phoneVerificationViewModel: PhoneVerificationViewModel) =
        binding.run {
            checkoutMyDetailsLoggedInName.text = "${model.name} ${model.lastName}"
            checkoutMyDetailsLoggedInEmail.text = model.email
            // The label key depends on hasCommission: true picks appChAnotherGuest, false picks
            // appChView.
            checkoutMyDetailsLoggedInEdit.text =
                context.getLabelManager().getLabel(
                    if (model.hasCommission) {
                        R.string.appChAnotherGuest
                    } else {
                        R.string.appChView
                    }
                )

            // Because only an unverified state takes the model's telephone, a later render never
            // overwrites a number that is already verified.
            if (!phoneVerificationViewModel.state.value.verificationStatus.isPhoneVerified) {
                phoneVerificationViewModel.updateTelephone(model.telephone)
            }

            // The Compose content is set again on every render call, using the same verification
            // model.
            checkoutMyDetailsRNA.setThemedContent {
                PhoneVerificationComponent(phoneVerificationViewModel)
            }
            // This makes the run block, and so render, return Unit instead of the value of the
            // last call.
            return@run
        }
}
