/*
 * A screen that collects a first name, last name and booking number and passes focus,
 * editor-action and click events to a presenter. It then renders what the presenter sends back:
 * required-field errors, a cancellation dialog and prefilled names. The fields chain through the
 * keyboard: Next goes from first name to last name to booking number, and Done on the last field
 * starts the same search as the button. Field text is copied into nullable properties in onPause
 * and written back in onResume.
 */
package com.fenleren.hotels.bookings.missingbookings.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.missingbookings.domain.MissingBookingCustomerInfo
import com.fenleren.hotels.bookings.missingbookings.presenter.MissingBookingsPresenter
import com.fenleren.hotels.bookings.missingbookings.presenter.MissingBookingsView
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.onFocusChanged
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.common.view.components.CustomInputLayout
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentMissingBookingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class MissingBookingsFragment : BaseBookingsFragment(R.layout.fragment_missing_bookings), MissingBookingsView {

    private val binding by viewBinding(FragmentMissingBookingsBinding::bind)

    override val fragmentTag: String = "MissingBookingsFragment"

    /**
     * Koin builds the presenter lazily, passing this fragment as the view and the hosting activity
     * as parameters.
     */
    val presenter: MissingBookingsPresenter by viewModel { parametersOf(this, activity) }

    /**
     * These three hold the text snapshots taken in onPause. They are null until the first pause,
     * and reloadInputData turns null into an empty field.
     */
    private var savedFirstName: String? = null
    private var savedLastName: String? = null
    private var savedBookingNumber: String? = null

    companion object {
        fun newInstance() = MissingBookingsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(labelManager.getLabel(R.string.appBmMissingReservation))
        // After the activity title changes, accessibility services are told that the window state
        // changed, so the new title can be announced.
        activity?.window?.decorView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)

        // The window pans rather than resizes when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        initViews()
        bindWithPresenter(presenter)
    }

    private fun initViews() {
        with(binding.missingBookingsToolbar.arrowBackImageView) {
            visibility = View.VISIBLE
            setOnClickListenerCustom {
                onBackPressed()
            }
        }

        binding.missingBookingsToolbar.toolbarTitle.text = labelManager.getLabel(R.string.appBmMissingReservation)

        binding.firstNameTextInput.setHint(labelManager.getLabel(R.string.bmsFirstName))
        binding.lastNameTextInput.setHint(labelManager.getLabel(R.string.bmsLastName))
        binding.bookingNumberTextInput.setHint(labelManager.getLabel(R.string.bmgReservationNumber))
        with(binding) {
            findReservationButton.setOnClickListenerCustom {
                presenter.onFindReservationButton()
            }
            firstNameTextInput.onFocusChanged {
                presenter.onFirstNameFocusChanged()
            }
            setClearButton(firstNameTextInput)
            // Returning true consumes the Next action after moving focus. Any other action returns
            // false so the default handling still runs.
            firstNameTextInput.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        lastNameTextInput.requestEditTextFocus()
                        true
                    }
                    else -> false
                }
            }
            lastNameTextInput.onFocusChanged {
                presenter.onLastNameFocusChanged()
            }
            setClearButton(lastNameTextInput)
            lastNameTextInput.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {
                        bookingNumberTextInput.requestEditTextFocus()
                        true
                    }
                    else -> false
                }
            }
            bookingNumberTextInput.onFocusChanged {
                presenter.onBookingNumberFocusChanged()
            }
            setClearButton(bookingNumberTextInput)
            // Done on the last field behaves like tapping the find button and also closes the
            // keyboard.
            bookingNumberTextInput.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        presenter.onFindReservationButton()
                        bookingNumberTextInput.hideKeyboard()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reloadInputData()
    }

    /**
     * This runs on every resume. It refills all fields and always floats the first-name hint,
     * because that field gets focus and the keyboard. The other two hints float only when their
     * field has text. For example, on the first resume all saved values are null, so every field
     * is set to an empty string and only the first-name hint is raised.
     */
    private fun reloadInputData() {
        with(binding) {
            firstNameTextInput.setText(savedFirstName ?: "")
            lastNameTextInput.setText(savedLastName ?: "")
            bookingNumberTextInput.setText(savedBookingNumber ?: "")
            firstNameTextInput.setHintOut(true)
            firstNameTextInput.showKeyboard()
            firstNameTextInput.requestEditTextFocus()

            if (lastNameTextInput.getText().isNotEmpty())
                lastNameTextInput.setHintOut(true)
            if (bookingNumberTextInput.getText().isNotEmpty())
                bookingNumberTextInput.setHintOut(true)
        }
    }

    /**
     * The clear button is shown only while the field contains text.
     */
    private fun setClearButton(input: CustomInputLayout) {
        input.addTextChangedListener { text ->
            input.isClearButtonVisible = text.isNotEmpty()
        }
    }

    override fun onPause() {
        super.onPause()
        // The fields are snapshotted here so that reloadInputData can put the same text back on
        // the next resume.
        savedFirstName = binding.firstNameTextInput.getText()
        savedLastName = binding.lastNameTextInput.getText()
        savedBookingNumber = binding.bookingNumberTextInput.getText()
    }

    /**
     * These getters read the live field text each time the presenter asks, not the saved
     * snapshots.
     */
    override val firstName: String get() = binding.firstNameTextInput.getText()

    override val lastName: String get() = binding.lastNameTextInput.getText()

    override val bookingNumber: String get() = binding.bookingNumberTextInput.getText()

    /**
     * Each error message uses the shared required label, upper-cased in the device's default
     * locale.
     */
    override fun showMissingFirstNameError() {
        binding.firstNameTextInput.setError(
            labelManager.getLabel(R.string.bmsThisIsRequired).uppercase(Locale.getDefault())
        )
    }

    override fun showMissingLastNameError() {
        binding.lastNameTextInput.setError(
            labelManager.getLabel(R.string.bmsThisIsRequired).uppercase(Locale.getDefault())
        )
    }

    override fun showMissingBookingNumberError() {
        binding.bookingNumberTextInput.setError(
            labelManager.getLabel(R.string.bmsThisIsRequired).uppercase(Locale.getDefault())
        )
    }

    override fun hideFirstNameError() {
        binding.firstNameTextInput.clearError()
    }

    override fun hideLastNameError() {
        binding.lastNameTextInput.clearError()
    }

    override fun hideBookingNumberError() {
        binding.bookingNumberTextInput.clearError()
    }

    /**
     * Both the toolbar arrow and the system back action go through the presenter, which decides
     * what navigation happens.
     */
    override fun onBackPressed() {
        presenter.onBackButtonClicked()
    }

    override fun hideKeyboardScreen() {
        activity?.hideKeyboard()
    }

    override fun showBookingCanceled() {
        context?.let {
            val description = labelManager.getLabel(R.string.appBpWeInformYourReservationCancelled)
            // The dialog has an empty title, shows only the cancellation description and can be
            // dismissed by the user.
            CustomDialogView(it, DialogBody("", description), isCancelable = true).show()
        }
    }

    /**
     * This fills in only the two name fields and leaves the booking number untouched. After a 500
     * ms delay it focuses the booking-number field and shows the keyboard there, so the user can
     * type the number next.
     */
    override fun showCustomerInfo(info: MissingBookingCustomerInfo) {
        binding.firstNameTextInput.setText(info.firstName)
        binding.lastNameTextInput.setText(info.lastName)

        with(binding.bookingNumberTextInput) {
            postDelayed({
                            requestEditTextFocus()
                            showKeyboard()
                        }, 500)
        }

    }
}
