/*
 * Shows the activate-account Compose screen with two Koin view models. One is built from this
 * activity and the prefilled fields read from the intent; the other handles enrollment
 * confirmation.
 */
package com.fenleren.hotels.profile.activateaccount.view

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.enrollment_confirmation.ui.EnrollmentConfirmationViewModel
import com.fenleren.hotels.profile.activateaccount.domain.ActivateAccountPrefilledFields
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** Hosts the activate-account form; the deep link hands the prefilled fields in ACTIVATE_ACCOUNT_FIELDS. */
class ActivateAccountActivity : BaseActivity() {

    private val viewModel: ActivateAccountViewModel by viewModel {
        parametersOf(
            this,
            IntentCompat.getParcelableExtra(intent, EXTRA_FIELDS, ActivateAccountPrefilledFields::class.java)
        )
    }

    private val enrollmentConfirmationViewModel: EnrollmentConfirmationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemedContent(this) { ActivateAccountScreen(viewModel, enrollmentConfirmationViewModel) }
    }

    companion object {
        const val EXTRA_FIELDS = "ACTIVATE_ACCOUNT_FIELDS"
    }
}
