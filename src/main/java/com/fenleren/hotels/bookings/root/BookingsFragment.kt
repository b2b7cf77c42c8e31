/*
 * Screen for looking up a booking by first name, last name and booking number. The fragment wires
 * the three inputs and buttons to BookingsPresenter, which answers through the BookingsView
 * callbacks: per-field "required" errors, plus dialogs for canceled or past bookings. Field text
 * lives only in the views while resumed; onPause copies it into the three fields and onResume
 * writes it back. While the view is at least STARTED, the visibility of the clear-history link
 * follows the presenter's isInChina flow.
 */
package com.fenleren.hotels.bookings.root

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenleren.hotels.R
import com.fenleren.hotels.bookings.BaseBookingsFragment
import com.fenleren.hotels.bookings.root.presenter.BookingsPresenter
import com.fenleren.hotels.bookings.root.presenter.BookingsView
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.setupCorporateAccountDialog
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.hideKeyboard
import com.fenleren.hotels.common.extensions.onFocusChanged
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.setUnderline
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.databinding.FragmentBookingsBinding
import com.fenleren.hotels.main.view.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookingsFragment :
    BaseBookingsFragment(R.layout.fragment_bookings), BookingsView, View.OnTouchListener {

    override val fragmentTag = TAG

    /**
     * These three hold input text captured in onPause, for reloadInputData to restore. They start
     * empty, so the first resume writes empty text. They are kept only in memory, not in the
     * Bundle, so they are lost if the fragment is recreated.
     */
    private var firstName: String? = ""
    private var lastName: String? = ""
    private var bookingNumber: String? = ""

    private val binding by viewBinding(FragmentBookingsBinding::bind)

    /**
     * The context is cast on every access, so this throws if the host is not a BaseActivity or the
     * fragment is detached.
     */
    private val baseActivity: BaseActivity
        get() = (context as BaseActivity)

    /**
     * Koin receives the fragment twice and then the host activity; this order has to match the
     * presenter definition's parameters.
     */
    val presenter: BookingsPresenter by viewModel { parametersOf(this, this, activity) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens. It is set on
        // the activity's window, so it stays in effect after this fragment leaves.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        initViews()
        bindWithPresenter(presenter)

        val isInChina = presenter.isInChina
        // Collection runs in the view lifecycle's scope and is cancelled below STARTED, so binding
        // is never touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            isInChina
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isVisible ->
                    binding.bookingsClearHistory.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
        }
    }

    private fun initViews() {
        // Touching the empty background hides the keyboard; see onTouch.
        binding.rootFragment.setOnTouchListener(this)

        binding.firstNameTextInput.hint = labelManager.getLabel(R.string.bmsFirstName)
        binding.lastNameTextInput.hint = labelManager.getLabel(R.string.bmsLastName)
        binding.bookingNumberTextInput.hint = labelManager.getLabel(R.string.bmgReservationNumber)

        binding.searchButton.setOnClickListenerCustom { searchIfConnected() }

        // The cast throws if the host is not MainActivity.
        binding.signInButton.setOnClickListenerCustom {
            (activity as MainActivity).signInFromBookingLauncher.launch(Unit)
        }

        // Each reported focus change hands the field's current text to the presenter.
        binding.firstNameTextInput.onFocusChanged {
            presenter.onFirstNameFocusChanged(binding.firstNameTextInput.getText())
        }

        // Next moves focus to the last name field. Returning true consumes the action so the
        // default traversal does not also run; other actions return false and keep the default
        // behaviour.
        binding.firstNameTextInput.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT) {
                binding.lastNameTextInput.requestEditTextFocus()
                return@setOnEditorActionListener true
            }
            false
        }

        binding.lastNameTextInput.onFocusChanged {
            presenter.onLastNameFocusChanged(binding.lastNameTextInput.getText())
        }

        binding.lastNameTextInput.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_NEXT) {
                binding.bookingNumberTextInput.requestEditTextFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.bookingNumberTextInput.onFocusChanged {
            presenter.onBookingNumberFocusChanged(binding.bookingNumberTextInput.getText())
        }

        binding.bookingNumberTextInput.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                // Done searches, or shows the offline alert, and in both cases hides the keyboard.
                searchIfConnected()
                binding.bookingNumberTextInput.hideKeyboard()

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.bookingsClearHistory.apply {
            setOnClickListener { presenter.openClearHistoryForm() }
            setUnderline(true)
        }

        binding.corporateDialogComposeView.setupCorporateAccountDialog(presenter)
    }

    // The search button and the keyboard's Done action both search only while online.
    private fun searchIfConnected() {
        if (baseActivity.isConnectedOrConnecting()) {
            presenter.onSearchButtonClicked(
                binding.firstNameTextInput.getText(),
                binding.lastNameTextInput.getText(),
                binding.bookingNumberTextInput.getText(),
            )
        } else {
            showNoConnectivityAlert()
        }
    }

    override fun onResume() {
        super.onResume()
        reloadInputData()
    }

    override fun onPause() {
        super.onPause()
        // Saving here lets the text survive while another screen covers this one; onResume puts it
        // back.
        firstName = binding.firstNameTextInput.getText()
        lastName = binding.lastNameTextInput.getText()
        bookingNumber = binding.bookingNumberTextInput.getText()
    }

    private fun reloadInputData() {
        binding.firstNameTextInput.setText(firstName ?: "")
        binding.lastNameTextInput.setText(lastName ?: "")
        binding.bookingNumberTextInput.setText(bookingNumber ?: "")
        // The first-name hint is always floated out because that field is focused next. The other
        // two float their hints only when they hold text, so an empty field keeps its hint inside.
        binding.firstNameTextInput.setHintOut(true)
        // Each resume reopens the keyboard on the first-name field.
        binding.firstNameTextInput.showKeyboard()
        binding.firstNameTextInput.requestEditTextFocus()

        binding.lastNameTextInput.getText().let { lastName ->
            if (lastName.isNotEmpty()) {
                binding.lastNameTextInput.setHintOut(true)
            }
        }

        binding.bookingNumberTextInput.getText().let { bookingNumber ->
            if (bookingNumber.isNotEmpty()) {
                binding.bookingNumberTextInput.setHintOut(true)
            }
        }
    }

    override fun toggleMissingFirstNameError(isError: Boolean) {
        // True shows the bmsThisIsRequired message; false passes null, which clears the error. The
        // other two toggles follow the same pattern.
        binding.firstNameTextInput
            .toggleErrorMessage(if (isError) R.string.bmsThisIsRequired else null)
    }

    override fun toggleMissingLastNameError(isError: Boolean) {
        binding.lastNameTextInput
            .toggleErrorMessage(if (isError) R.string.bmsThisIsRequired else null)
    }

    override fun toggleMissingBookingNumberError(isError: Boolean) {
        binding.bookingNumberTextInput
            .toggleErrorMessage(if (isError) R.string.bmsThisIsRequired else null)
    }

    override fun onBackPressed() {
        // Back presses are handed to the presenter rather than handled here.
        presenter.onBackButtonClicked()
    }

    override fun showBookingCanceled() {
        // If the view is already gone, view is null and no dialog is shown. The dialog has an
        // empty title, a body taken from labelManager, and can be dismissed.
        view?.context?.let { context ->
            CustomDialogView(
                context,
                DialogBody(
                    title = "",
                    body = labelManager.getLabel(R.string.errBmReservationCanceled)
                ),
                isCancelable = true
            ).show()
        }
    }

    override fun showBookingPast() {
        view?.context?.let { context ->
            CustomDialogView(
                context,
                DialogBody(
                    title = "",
                    body = labelManager.getLabel(R.string.errBmPastReservation)
                ),
                isCancelable = true
            ).show()
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so other handling of the event still runs.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        view.hideKeyboard()
        return false
    }

    companion object {
        private const val TAG = "BookingsFragment"

        /**
         * Takes no arguments; every input starts empty.
         */
        fun newInstance() = BookingsFragment()
    }
}

/**
 * A top-level key whose value equals its own name; nothing in this file reads it.
 */
const val EXTRA_BOOKING_TOKEN = "EXTRA_BOOKING_TOKEN"
