/*
 * Runs the payment step of checkout. It shows guarantee options as chips, a list of card types,
 * and card number and expiry fields, and it builds a PaymentMethod from them on request. Models
 * come from the activity-scoped stateViewModel: each one sets transactionType and then render,
 * which rebuilds the chips and the card-type adapter. The presenter's availability LiveData then
 * decides which sections are visible and whether card types can be picked. getGuaranteeTypeById is
 * only assigned once the chip coroutine reaches RESUMED. savedState carries the chip and card
 * choice from onPause into the next render.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.CheckoutStateViewModel
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.checkout.payment_methods.domain.EmptyFieldException
import com.fenleren.hotels.checkout.payment_methods.domain.InvalidDateException
import com.fenleren.hotels.checkout.payment_methods.domain.InvalidFormatException
import com.fenleren.hotels.checkout.payment_methods.domain.Mask
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethod
import com.fenleren.hotels.checkout.payment_methods.domain.PaymentMethodsCardType
import com.fenleren.hotels.common.domain.GuaranteeType
import com.fenleren.hotels.common.domain.PolicyType
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.collectNotNull
import com.fenleren.hotels.common.extensions.colorStateListOf
import com.fenleren.hotels.common.extensions.getCompatColor
import com.fenleren.hotels.common.extensions.getCornerRadius
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.toPixel
import com.fenleren.hotels.common.view.components.CustomRationaleDialogView
import com.fenleren.hotels.common.view.components.PermissionRationaleInfo
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.FragmentPaymentMethodsBinding
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.onlinePayments.domain.TransactionType
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentMethodsFragment :
    Fragment(R.layout.fragment_payment_methods),
    PaymentMethodsView {

    internal val binding: FragmentPaymentMethodsBinding by viewBinding(FragmentPaymentMethodsBinding::bind)

    /**
     * Scoped to this fragment; the fragment itself is passed as the presenter's view.
     */
    internal val presenter: PaymentMethodsPresenter by viewModel { parametersOf(this) }
    /**
     * Scoped to the host activity, so its data outlives this fragment's view.
     */
    internal val stateViewModel: CheckoutStateViewModel by activityViewModel { parametersOf(this) }

    /**
     * Maps a chip id (a guarantee code ordinal) back to its GuaranteeType. It is assigned in
     * displayPaymentOptions, so readers before that point must check isInitialized.
     */
    internal lateinit var getGuaranteeTypeById: ((Int) -> GuaranteeType)

    /**
     * Written in onPause and read back by render and by the chip coroutine to restore the chip and
     * card choice.
     */
    internal var savedState: PaymentMethodState? = null

    /**
     * Lets a new render cancel the previous chip coroutine, so only one repeatOnLifecycle loop
     * rebuilds the chip group.
     */
    private var paymentOptionsJob: Job? = null

    /**
     * Comes from the first online payment of the model; when it is non-null,
     * getPaymentMethodValidated skips all card checks.
     */
    private var transactionType: TransactionType? = null
    internal val isUsingThirdPartyWeb: Boolean
        get() = transactionType != null

    /**
     * Null until render installs the adapter; until then selected reads null and selectedByUser
     * reads false.
     */
    private val adapter: PaymentMethodsCardTypeAdapter?
        get() = binding.paymentMethodsCardTypesRecycler.adapter as? PaymentMethodsCardTypeAdapter

    private var selected: PaymentMethodsCardType?
        get() = adapter?.selected
        set(value) {
            // Stores the choice in the adapter first, then scrolls to it. indexOf gives -1 for
            // null or an unlisted type, and takeIf drops that value.
            adapter?.let { it.selected = value }
            adapter?.list?.indexOf(value)?.takeIf { it >= 0 }?.let {
                binding.paymentMethodsCardTypesRecycler.smoothScrollToPosition(it)
            }
        }

    /**
     * While true, typing in the card number no longer replaces the card type with the
     * auto-detected one.
     */
    private var selectedByUser: Boolean
        get() = adapter?.selectedByUser ?: false
        set(value) {
            adapter?.let { it.selectedByUser = value }
        }

    /**
     * Material's ChipGroup reports View.NO_ID when nothing is checked; the lookup then falls back
     * to the first option.
     */
    private val currentGuaranteeType: GuaranteeType
        get() = getGuaranteeTypeById(binding.paymentMethodsGroup.checkedChipId)

    /**
     * The short circuit avoids reading the lateinit lambda before the chips exist.
     */
    private val isCreditCard: Boolean
        get() = ::getGuaranteeTypeById.isInitialized && currentGuaranteeType.isCreditCard

    /**
     * For a non-card option, the card type, number and expiry all come out null.
     */
    private fun getPaymentMethod(): PaymentMethod {
        val guaranteeType = currentGuaranteeType
        val cardType = selected.takeIf { isCreditCard }
        val cardNumber = binding.paymentMethodsCardNumber.getTextIfCreditCard()
        val cardExpiration = binding.paymentMethodsCardExpiration.getTextIfCreditCard()
        return PaymentMethod(guaranteeType, cardType, cardNumber, cardExpiration)
    }

    /**
     * Refreshes both error labels, then throws InvalidFieldException at the first failing check.
     * The order is card type, card number, then expiry.
     */
    fun getPaymentMethodValidated(): PaymentMethod {
        val paymentMethod = getPaymentMethod()
        // Don't validate payment fields if we are not handling the payment
        if (transactionType == null) {
            setCardNumberError(paymentMethod)
            setExpirationDateError()
            validateCardNumber(paymentMethod)
            validateExpirationDate(paymentMethod)
        }
        return paymentMethod
    }

    /**
     * The scanned card goes to the presenter; runCatching swallows any exception that
     * setCreditCard throws.
     */
    internal val cardIOLauncher = registerForActivityResult(CardIOContract()) { card ->
        runCatching {
            card?.let { creditCard -> presenter.setCreditCard(creditCard) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Before the chips have been built there is no guarantee type to save, so the previous
        // savedState is kept.
        if (::getGuaranteeTypeById.isInitialized) {
            savedState = PaymentMethodState(currentGuaranteeType, selected, selectedByUser)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)
        val binding = this.binding

        stateViewModel.redemptionData.collectNotNull(viewLifecycleOwner) { redemptionData ->
            binding.root.isVisible = !redemptionData.amountIsZero()
        }

        stateViewModel.paymentMethods.observe(viewLifecycleOwner) { model ->
            transactionType =
                model.onlinePayments.takeIf { it.isNotEmpty() }?.first()?.transactionType
            render(model)
        }

        binding.paymentMethodsCardNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && ::getGuaranteeTypeById.isInitialized) {
                setCardNumberError(
                    getPaymentMethod(),
                )
            }
        }

        binding.paymentMethodsCardExpiration.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                setExpirationDateError()
            }
        }

        // Keeps the types that have requirements, are listed in the adapter and have a positive
        // start match. Sorting is stable and the last sortedBy is the primary key, so after
        // reversed() the order is: highest bestStartMatch first, then types whose mask leaves the
        // input unchanged, then the longer formatted result. For example, matches of 4 and 2 put
        // the first type ahead.
        fun getSortedCardCandidates(inputNumber: Editable?): List<PaymentMethodsCardType> = PaymentMethodsCardType.entries
            .filter { cardType -> cardType.requirements != null }
            .filter { cardType -> adapter?.list?.contains(cardType) == true }
            .filter { cardType -> cardType.bestStartMatch(inputNumber.toString()).number > 0 }
            .sortedBy { cardType -> cardType.mask?.formatNumber(inputNumber.toString())?.length }
            .sortedBy { cardType -> cardType.mask?.formatNumber(inputNumber.toString()) == inputNumber.toString() }
            .sortedBy { cardType -> cardType.bestStartMatch(inputNumber.toString()).number }
            .reversed()

        binding.paymentMethodsCardNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A user's explicit choice wins. Otherwise the best candidate is picked, and
                    // null when nothing matches, which clears the selection.
                    if (!selectedByUser) {
                        selected = getSortedCardCandidates(s).firstOrNull()
                    }
                    // setFormattedNumber calls setText, which re-enters this watcher. Its
                    // inequality check stops the nested pass once the text already matches the
                    // mask format.
                    selected?.mask?.let { mask ->
                        binding.paymentMethodsCardNumber.setFormattedNumber(mask, s)
                    }
                }
            }
        )

        binding.paymentMethodsCardExpiration.addAfterTextChangedListener { editable, isBackspacing ->
            binding.paymentMethodsCardExpiration.setFormattedDate(editable, isBackspacing)
        }

        binding.paymentMethodsCameraIcon.setOnClickListener {
            // The rationale dialog is shown only with the feature flag on and camera permission
            // not granted; its callback launches the scanner.
            if (FeatureFlags.ENABLE_CHINA_DEVELOPMENTS &&
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                CustomRationaleDialogView(
                    requireContext(),
                    PermissionRationaleInfo.CameraPermissionRationale,
                    { cardIOLauncher.launch(Unit) },
                    false,
                ).show()
            } else {
                cardIOLauncher.launch(Unit)
            }
        }

        fun displayCreditCard(canBePaidWithCreditCard: Boolean) {
            binding.paymentMethodsCardTypesRecycler.isVisible = canBePaidWithCreditCard
        }

        fun displayLegacyCard(canBePaidWithLegacyCard: Boolean, notRefundable: Boolean) {
            (binding.paymentMethodsCardTypesRecycler.adapter as PaymentMethodsCardTypeAdapter).canBeSelected =
                canBePaidWithLegacyCard
            // Non-refundable rates get the guaranteed-arrival wording; the rest get the
            // card-required wording.
            binding.labelUnderSelectedOption.text = if (notRefundable) labelManager?.getLabel(R.string.chGuaranteedArrival) else labelManager?.getLabel(R.string.chCreditCardRequired)
            // The missing-card-type hint shows only while card entry is offered and no type is
            // chosen yet.
            binding.paymentMethodsCardTypeError.isVisible =
                canBePaidWithLegacyCard && selected == null
            binding.paymentMethodsCreditCardGroup.isVisible = canBePaidWithLegacyCard
            binding.paymentMethodsCardTypeHeader.isVisible = canBePaidWithLegacyCard
        }

        fun displayThirdPartyCard(canBePaidThroughThirdParty: Boolean) {
            binding.paymentOptionsInfo.isVisible = canBePaidThroughThirdParty
            (binding.paymentMethodsCardTypesRecycler.adapter as PaymentMethodsCardTypeAdapter).canBeSelected =
                !canBePaidThroughThirdParty
            // The description group hides when both labels are blank, because trim turns the
            // joined text into an empty string.
            binding.onlinePaymentCreditDescriptionGroup.isVisible =
                getExpectedOnlinePaymentInfoLabel().isNotEmpty() && canBePaidThroughThirdParty
        }

        fun displayNonGuaranteed(canBePaidWithCreditCard: Boolean) {
            if (canBePaidWithCreditCard) {
                binding.labelUnderSelectedOption.text = labelManager?.getLabel(R.string.appChLimitedTime)
            }
        }

        presenter.isCreditCardAvailable.observe(viewLifecycleOwner) { cardAvailability ->
            displayCreditCard(canBePaidWithCreditCard = cardAvailability.isCreditCard)
            // The legacy and third-party flags exclude each other. With isCreditCard and
            // isThirdPartyPayment both true, the card list stays visible but cannot be tapped, the
            // card fields hide and the third-party info shows.
            displayLegacyCard(
                canBePaidWithLegacyCard =
                cardAvailability.isCreditCard && !cardAvailability.isThirdPartyPayment,
                notRefundable = cardAvailability.isNonRefundable,
            )
            displayThirdPartyCard(
                canBePaidThroughThirdParty =
                cardAvailability.isCreditCard && cardAvailability.isThirdPartyPayment,
            )
            // The card types already shown are bound again, so that they take taps once they can be selected.
            binding.paymentMethodsCardTypesRecycler.adapter?.notifyDataSetChanged()
        }

        presenter.isNonGuaranteedAvailable.observe(viewLifecycleOwner) { isNonGuaranteed ->
            displayNonGuaranteed(isNonGuaranteed)
        }
    }

    private fun validateCardNumber(paymentMethod: PaymentMethod) {
        // A card option with no chosen type fails on the card list before the number itself is
        // checked.
        if (paymentMethod.guaranteeType.isCreditCard && selected == null) {
            throw InvalidFieldException(binding.paymentMethodsCardTypesRecycler)
        }
        if (!paymentMethod.isCardValid()) {
            throw InvalidFieldException(binding.paymentMethodsCardNumber)
        }
    }

    private fun validateExpirationDate(paymentMethod: PaymentMethod) {
        if (!paymentMethod.isExperiationDateValid()) {
            throw InvalidFieldException(binding.paymentMethodsCardExpiration)
        }
    }

    private fun setCardNumberError(paymentMethod: PaymentMethod) {
        // The number error waits until a card type is chosen and the current option is a card.
        binding.paymentMethodsCardNumberError.isVisible =
            !paymentMethod.isCardValid() && selected != null && isCreditCard
    }

    private fun setExpirationDateError() {
        // validateExpirationDate signals problems by throwing; each exception type is mapped to a
        // message. For a non-card option isCreditCard is false, so the label stays hidden.
        runCatching {
            PaymentMethod.validateExpirationDate(
                binding.paymentMethodsCardExpiration.getTextIfCreditCard(),
            )
        }.onFailure {
            binding.paymentMethodsCardExpirationError.text = mapExpirationDateErrors(it)
            binding.paymentMethodsCardExpirationError.isVisible =
                isCreditCard
        }.onSuccess {
            binding.paymentMethodsCardExpirationError.isVisible = false
        }
    }

    /**
     * Exceptions outside these three give null text. Labels are upper-cased using the default
     * locale.
     */
    private fun mapExpirationDateErrors(error: Throwable): String? = when (error) {
        is EmptyFieldException -> R.string.coThisFieldIsMandatory
        is InvalidFormatException -> R.string.appChMonthNotValid
        is InvalidDateException -> R.string.appChDateNotValid
        else -> null
    }?.let { labelManager?.getLabel(it)?.uppercase(Locale.getDefault()) }

    /**
     * Removes the spaces that the mask inserts, so "4111 1111" is read as "41111111". The result
     * is null when the current option is not a card.
     */
    private fun EditText.getTextIfCreditCard() =
        text.takeIf { isCreditCard }?.toString()
            ?.replace(" ", "")?.trim()

    private fun EditText.setFormattedNumber(mask: Mask, text: Editable?) {
        val formattedNumber = mask.formatNumber(text.toString())
        if (formattedNumber != text.toString()) {
            // Computed before setText, while selectionEnd still refers to the unformatted text.
            val newCursorPosition = computeNewCursorPosition(formattedNumber, text?.length)
            setText(formattedNumber)
            setSelection(newCursorPosition)
        }
    }

    // Moves the cursor past a separator that the mask inserted right before it
    private fun EditText.computeNewCursorPosition(formattedNumber: String, originalLength: Int?): Int =
        (selectionEnd + runCatching { formattedNumber[selectionEnd - 1] }.map {
            if (it == ' ' && (originalLength == null || formattedNumber.length != originalLength)) {
                1
            } else {
                0
            }
        }.getOrDefault(0)).coerceAtMost(formattedNumber.length)

    private fun EditText.addAfterTextChangedListener(afterTextChange: (Editable?, Boolean) -> Unit) {
        addTextChangedListener(
            object : TextWatcher {
                // Whether the pending change removes characters
                private var isBackspacing = false

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // The change removes characters when it replaces more characters than it adds.
                    isBackspacing = count > after
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    afterTextChange(s, isBackspacing)
                }
            }
        )
    }

    private fun EditText.setFormattedDate(text: Editable?, isBackspacing: Boolean) {
        val formattedDate = formatDate(text, isBackspacing)
        if (formattedDate != text.toString()) {
            val previousPosition = selectionEnd
            setText(formattedDate)
            // The cursor is clamped to the new length and moved one further whenever a slash is
            // present. For example, typing "123" becomes "12/3" and the cursor moves from 3 to 4.
            setSelection(
                (if (previousPosition >= formattedDate.length) formattedDate.length else previousPosition) +
                    if (formattedDate.contains('/')) 1 else 0,
            )
        }
    }

    private fun formatDate(text: Editable?, isBackspacing: Boolean): String {
        val textWithoutSlash = text.toString().replace("/", "")
        val textWithoutSlashCount = textWithoutSlash.length
        // With exactly two digits while deleting, no slash is re-added, so backspacing over "12/"
        // leaves "12" rather than restoring the slash. Otherwise two or more digits become
        // "MM/rest", for example "1225" to "12/25".
        return if (textWithoutSlashCount != 2 || !isBackspacing) {
            if (textWithoutSlash.length >= 2) {
                "${textWithoutSlash.take(2)}/${textWithoutSlash.drop(2)}"
            } else {
                textWithoutSlash
            }
        } else {
            textWithoutSlash
        }
    }

    private fun getExpectedOnlinePaymentInfoLabel(): String {
        val creditCardRequested = labelManager?.getLabel(R.string.chPaymentCreditCardRequested)
        val paymentRedirectThirdParty = labelManager?.getLabel(R.string.chPaymentRedirectThirdParty)
        return "$creditCardRequested\n$paymentRedirectThirdParty".trim()
    }

    /**
     * Card options are sorted to the front. A new adapter is installed each time, and tapping a
     * type clears the type hint and reformats the current number with that type's mask.
     */
    private fun render(paymentMethodsModel: PaymentMethodsModel) {
        displayPaymentOptions(
            paymentMethodsModel.paymentOptions.sortedByDescending { it.isCreditCard },
            paymentMethodsModel.policyType,
        )
        binding.paymentMethodsCardTypesRecycler.adapter =
            PaymentMethodsCardTypeAdapter(
                paymentMethodsModel.cardTypes,
            ) {
                binding.paymentMethodsCardTypeError.isVisible = false
                it.mask?.let { mask ->
                    binding.paymentMethodsCardNumber.setFormattedNumber(
                        mask,
                        binding.paymentMethodsCardNumber.text,
                    )
                }
            }

        // Restored after the adapter is set, because both setters write into the adapter.
        savedState?.run {
            selected = paymentMethodsCardType
            this@PaymentMethodsFragment.selectedByUser = selectedByUser
        }

        // Only the two online transaction types replace the text under the options; the default
        // branch leaves it unchanged.
        when (transactionType) {
            TransactionType.GUARANTEE -> {
                binding.paymentMethodsTitle.text =
                    labelManager?.getLabel(R.string.appChPaymentGuarantee)
                binding.labelUnderSelectedOption.text =
                    labelManager?.getLabel(R.string.chGuaranteeOptionDescription)
            }
            TransactionType.PREPAY -> {
                binding.paymentMethodsTitle.text = labelManager?.getLabel(R.string.chPaymentOptions)
                binding.labelUnderSelectedOption.text =
                    labelManager?.getLabel(R.string.chGuaranteedArrival)
            }
            else -> {
                binding.paymentMethodsTitle.text =
                    labelManager?.getLabel(R.string.appChPaymentGuaranteeType)
            }
        }
        binding.onlinePaymentCreditText.text = getExpectedOnlinePaymentInfoLabel()
    }

    override fun setCardType(cardType: PaymentMethodsCardType) {
        selected = cardType
        // Marks the choice as the user's own, so later typing does not replace it with a detected
        // type.
        selectedByUser = true
    }

    override fun setCardNumber(cardNumber: String) {
        binding.paymentMethodsCardNumber.setText(cardNumber)
    }

    override fun setExpirationDate(date: String) {
        binding.paymentMethodsCardExpiration.setText(date)
    }

    private fun displayPaymentOptions(
        paymentOptions: List<GuaranteeType>,
        policyType: List<PolicyType>,
    ): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Runs again each time the view resumes, rebuilding the chips and re-checking the choice
        // saved in the last onPause. The listener is attached before check, so the restored or
        // default chip also updates stateViewModel and the presenter.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            binding.paymentMethodsGroup.apply {
                removeAllViews()
                paymentOptions.forEach { guaranteeType -> addView(buildChipView(guaranteeType)) }
                getGuaranteeTypeById = { id ->
                    paymentOptions.firstOrNull { it.code.ordinal == id } ?: paymentOptions.first()
                }
                setOnCheckedStateChangeListener { _, ids -> ids.firstOrNull()?.let { stateViewModel.paymentTypeUpdated(getGuaranteeTypeById(it)); presenter.paymentOptionSelected(getGuaranteeTypeById(it), policyType, isUsingThirdPartyWeb) } }
                (savedState?.guaranteeType ?: paymentOptions.firstOrNull())?.let { check(it.code.ordinal) }
            }
        }
    }.also { job ->
        paymentOptionsJob?.cancel()
        paymentOptionsJob = job
    }

    internal fun ChipGroup.buildChipView(guaranteeType: GuaranteeType) =
        Chip(context).apply {
            // The chip id is the guarantee code ordinal, the same key that getGuaranteeTypeById
            // looks up.
            id = guaranteeType.code.ordinal
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Sized so that about two chips fit in one row of the group's measured width.
            minimumWidth = (this@buildChipView.width - this@buildChipView.chipSpacingHorizontal) / 2
            text = guaranteeType.description
            textSize = 14f
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            chipStrokeWidth = 2.toPixel().toFloat()
            setChipBackgroundColorResource(R.color.white)

            // Red outline when checked and grey otherwise; the check icon is hidden, so the
            // outline alone shows the selection.
            chipStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to context.getCompatColor(R.color.selected_payment_red),
                intArrayOf(-android.R.attr.state_checked) to context.getCompatColor(R.color.grey_75),
            )

            shapeAppearanceModel = getCornerRadius(4)
            ensureAccessibleTouchTarget(0)
            isCheckable = true
            isCheckedIconVisible = false
        }
}
