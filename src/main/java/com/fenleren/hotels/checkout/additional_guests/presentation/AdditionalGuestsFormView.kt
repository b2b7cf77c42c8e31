/*
 * Builds one guest's entry form in a room's checkout list, filling it from a CheckoutGuest and
 * reading it back as one. The constructor inflates the layout, fills labels and text, wires
 * listeners and shows or hides the original-language block. The `guest` property then turns the
 * current field contents into a main guest, a main-guest copy or an other guest, chosen from flags
 * fixed at construction and from whether the rewards field is visible. Leaving an
 * original-language field sends its text to requestTransliteration, and the caller later writes
 * the result back through applyTransliteration.
 */
package com.fenleren.hotels.checkout.additional_guests.presentation

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.my_details.presentation.TransliterationField
import com.fenleren.hotels.checkout.transliteration.GuestTransliteration
import com.fenleren.hotels.common.domain.CheckoutGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuest
import com.fenleren.hotels.common.domain.CheckoutMainGuestCopy
import com.fenleren.hotels.common.domain.CheckoutOtherGuest
import com.fenleren.hotels.common.extensions.formatRadissonNumber
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.moveCaretToEnd
import com.fenleren.hotels.common.extensions.showTooltip
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.common.view.components.CustomTextInputLayout
import com.fenleren.hotels.databinding.CheckoutAdditionalGuestsFromViewBinding
import kotlin.LazyThreadSafetyMode

class AdditionalGuestsFormView(
    roomIndex: Int,
    val guestIndex: Int,
    guest: CheckoutGuest,
    context: Context,
    private val isTransliterable: Boolean,
    private val onRemove: (AdditionalGuestsFormView) -> Unit,
    private val onChange: (AdditionalGuestsFormView) -> Unit,
    private val requestTransliteration: (GuestTransliteration) -> Unit,
) : ConstraintLayout(context) {

    /**
     * Inflation attaches the layout to this view. Because the value is lazy, the first access in
     * init performs the inflation, and every other use of binding depends on it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckoutAdditionalGuestsFromViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * These views are shown or hidden together by setupTransliterations, according to
     * isTransliterable.
     */
    private val transliterationFields by lazy {
        listOf(
            binding.checkoutAdditionalGuestItemOriginalLanguageTitle,
            binding.checkoutAdditionalGuestItemOriginalLanguageName,
            binding.checkoutAdditionalGuestItemOriginalLanguageLastName,
            binding.checkoutAdditionalGuestItemTransliteratedLanguageTitle,
            binding.checkoutAdditionalGuestItemTransliterationTooltip
        )
    }

    /**
     * These five inputs share end-icon setup, change listeners and caret placement after
     * rendering. The rewards field is in the list even when it is hidden.
     */
    private val inputFields by lazy {
        listOf(
            binding.checkoutAdditionalGuestItemName,
            binding.checkoutAdditionalGuestItemSurname,
            binding.checkoutAdditionalGuestItemRewardsCode,
            binding.checkoutAdditionalGuestItemOriginalLanguageName,
            binding.checkoutAdditionalGuestItemOriginalLanguageLastName
        )
    }

    /**
     * Both main-guest types count as main here, but only CheckoutMainGuest gets the rewards field
     * (next property).
     */
    private val isMainGuest = guest is CheckoutMainGuest || guest is CheckoutMainGuestCopy

    private val isMainGuestWithRewards = guest is CheckoutMainGuest

    /**
     * Example: roomIndex 1 with either main-guest type gives true, which disables name, surname
     * and rewards editing and removes their end icons. roomIndex 2 gives false.
     */
    private val defaultGuest = roomIndex == 1 && isMainGuest

    /**
     * This validator is chosen once from the constructor flag and is assigned to the name and
     * surname fields in setupTransliterations.
     */
    private val validationForNames =
        if (isTransliterable) Validations.NAME_VALIDATION else Validations.TRANSLITERATION_VALIDATION

    /**
     * Order matters here. renderGuest fills the texts before change listeners exist, so the
     * initial fill never calls onChange. setupEndIcons reads the name text, so it must run after
     * renderGuest.
     */
    init {
        // The title label is built from roomIndex, not guestIndex.
        binding.checkoutAdditionalGuestItemTitle.text =
            context.labelManager.getLabel(
                R.string.chGuest,
                roomIndex
            )

        setupInputFields(defaultGuest, guestIndex)
        renderGuest(guest)
        // Only main guests report edits through onChange. Other guests never trigger it.
        if (isMainGuest) setupChangeListeners()
        setupEndIcons(defaultGuest)
        setupRemoveGuest()
        setupTransliterations()

        transliterationFocusListener(
            binding.checkoutAdditionalGuestItemOriginalLanguageName,
            roomIndex,
            guestIndex,
            TransliterationField.Name
        )
        transliterationFocusListener(
            binding.checkoutAdditionalGuestItemOriginalLanguageLastName,
            roomIndex,
            guestIndex,
            TransliterationField.LastName
        )
    }

    /**
     * When the field loses focus and its text is not null, this sends the text, room, guest and
     * field kind to requestTransliteration. Gaining focus does nothing.
     */
    private fun transliterationFocusListener(
        field: CustomTextInputLayout,
        roomIndex: Int,
        guestIndex: Int,
        transliterationField: TransliterationField,
    ) {
        field.setOnFocusChangeListener { _, hasFocus ->
            val text = field.text

            if (text != null && hasFocus.not()) {
                requestTransliteration(
                    GuestTransliteration(
                        text,
                        roomIndex,
                        guestIndex,
                        transliterationField
                    )
                )
            }
        }
    }

    /**
     * Inside `with`, `field` on the right side resolves to the transliteration's field, and
     * `this.text` is the transliteration's text. The result goes into the plain name or surname
     * field, not the original-language one, and is validated at once so any error shows
     * immediately.
     */
    fun applyTransliteration(transliteration: GuestTransliteration) {
        with(transliteration) {
            val field = when (field) {
                TransliterationField.Name -> binding.checkoutAdditionalGuestItemName
                TransliterationField.LastName -> binding.checkoutAdditionalGuestItemSurname
            }

            field.text = this.text
            field.validate()
        }
    }

    private fun setupTransliterations() {
        binding.checkoutAdditionalGuestItemName.fieldTypeValidator = validationForNames
        binding.checkoutAdditionalGuestItemSurname.fieldTypeValidator = validationForNames

        // The two titles, both original-language inputs and the tooltip all share this single
        // visibility switch.
        transliterationFields.forEach { it.isVisible = isTransliterable }

        // The personal-info label is shown as a tooltip anchored to the tapped view.
        binding.checkoutAdditionalGuestItemTransliterationTooltip.setOnClickListener { anchor ->
            val text = context.labelManager.getLabel(R.string.chPersonalInfoTooltip)

            anchor.showTooltip(text)
        }
    }

    /**
     * Editing is disabled only for the default guest. renderGuest later sets the rewards field's
     * visibility again from the guest it renders.
     */
    private fun setupInputFields(defaultGuest: Boolean, guestIndex: Int) {
        binding.checkoutAdditionalGuestItemRewardsCode.isEnabled = defaultGuest.not()
        binding.checkoutAdditionalGuestItemSurname.isEnabled = defaultGuest.not()
        binding.checkoutAdditionalGuestItemName.isEnabled = defaultGuest.not()

        binding.checkoutAdditionalGuestItemRewardsCode.isVisible = isMainGuestWithRewards
        binding.checkoutAdditionalGuestItemRewardsCode.hint =
            context.labelManager.getLabel(R.string.chRadissonRewardsNumberOptional)
        binding.checkoutAdditionalGuestItemRewardsCode.formatRadissonNumber()

        // The name and surname hints carry guestIndex. The original-language hints do not.
        binding.checkoutAdditionalGuestItemName.hint =
            context.labelManager.getLabel(R.string.bmgNameGuest, guestIndex)
        binding.checkoutAdditionalGuestItemOriginalLanguageName.hint =
            context.labelManager.getLabel(R.string.chGuestNameUserLang)

        binding.checkoutAdditionalGuestItemSurname.hint =
            context.labelManager.getLabel(R.string.bmgSurnameGuest, guestIndex)

        binding.checkoutAdditionalGuestItemOriginalLanguageLastName.hint =
            context.labelManager.getLabel(R.string.chGuestLastNameUserLang)
    }

    /**
     * Main guests cannot be removed, so their button is hidden. The callback receives this view so
     * the caller can tell which form to drop.
     */
    private fun setupRemoveGuest() {
        binding.checkoutAdditionalGuestItemRemove.isVisible = isMainGuest.not()
        binding.checkoutAdditionalGuestItemRemove.setOnClickListener {
            onRemove(this)
        }
    }

    /**
     * For the default guest there is no end icon and no clear action. Otherwise the clear-text
     * icon starts visible on all five fields only if the name text is non-empty.
     */
    private fun setupEndIcons(defaultGuest: Boolean) {
        inputFields.forEach {
            it.endIconMode = when(defaultGuest) {
                true -> TextInputLayout.END_ICON_NONE
                else -> TextInputLayout.END_ICON_CLEAR_TEXT
            }

            // The drawable is set after endIconMode because setting the mode installs the mode's
            // own drawable, which would replace one set earlier.
            it.setEndIconDrawable(R.drawable.ic_close_small_old)

            it.isEndIconVisible = when {
                defaultGuest -> false
                else -> binding.checkoutAdditionalGuestItemNameEt.text?.isNotEmpty() ?: false
            }
        }
    }

    /**
     * After this runs, every later setText, including renderGuest calls from the guest setter,
     * fires onChange once per changed field.
     */
    private fun setupChangeListeners() {
        inputFields.forEach { field ->
            field.editText?.addTextChangedListener(
                afterTextChanged = {
                    onChange(this)
                }
            )
        }
    }

    /**
     * Each read builds a new object from the current field contents. Writing re-renders the form
     * without keeping the object.
     */
    var guest: CheckoutGuest
        get() {
            return when {
                // The branch is picked by the rewards field's visibility as renderGuest last set
                // it. So setting a CheckoutMainGuestCopy on a view built from a CheckoutMainGuest
                // reads back as a copy.
                isMainGuest && binding.checkoutAdditionalGuestItemRewardsCode.isVisible -> CheckoutMainGuest(
                    name = binding.checkoutAdditionalGuestItemName.validated(),
                    surname = binding.checkoutAdditionalGuestItemSurname.validated(),
                    rewardsNumber = binding.checkoutAdditionalGuestItemRewardsCode.validatedOrNull(
                        removeEmptySpace = true
                    )?.replace(" ", ""),
                    originalLanguageName = if (isTransliterable) {
                        // Original-language values are sent only when transliterable. Otherwise
                        // they are null, even though renderGuest filled those fields.
                        binding.checkoutAdditionalGuestItemOriginalLanguageName.validatedOrNull()
                    } else {
                        null
                    },
                    originalLanguageLastName = if (isTransliterable) {
                        binding.checkoutAdditionalGuestItemOriginalLanguageLastName.validatedOrNull()
                    } else {
                        null
                    }
                )
                isMainGuest && binding.checkoutAdditionalGuestItemRewardsCode.isVisible.not() -> CheckoutMainGuestCopy(
                    name = binding.checkoutAdditionalGuestItemName.validated(),
                    surname = binding.checkoutAdditionalGuestItemSurname.validated(),
                    originalLanguageName = if (isTransliterable) {
                        binding.checkoutAdditionalGuestItemOriginalLanguageName.validatedOrNull()
                    } else {
                        null
                    },
                    originalLanguageLastName = if (isTransliterable) {
                        binding.checkoutAdditionalGuestItemOriginalLanguageLastName.validatedOrNull()
                    } else {
                        null
                    }
                )
                else -> CheckoutOtherGuest(
                    name = binding.checkoutAdditionalGuestItemName.validated(),
                    surname = binding.checkoutAdditionalGuestItemSurname.validated(),
                    originalLanguageName = if (isTransliterable) {
                        binding.checkoutAdditionalGuestItemOriginalLanguageName.validatedOrNull()
                    } else {
                        null
                    },
                    originalLanguageLastName = if (isTransliterable) {
                        binding.checkoutAdditionalGuestItemOriginalLanguageLastName.validatedOrNull()
                    } else {
                        null
                    }
                )
            }
        }
        set(guest) {
            renderGuest(guest)
        }

    /**
     * This returns null for every guest type except CheckoutMainGuest.
     */
    private fun getRewardsNumber(guest: CheckoutGuest): String? {
        val mainGuest = guest as? CheckoutMainGuest

        return mainGuest?.rewardsNumber
    }

    private fun renderGuest(guest: CheckoutGuest) {
        // Only CheckoutMainGuest shows the rewards field, and this visibility decides which type
        // the getter returns.
        binding.checkoutAdditionalGuestItemRewardsCode.isVisible = when(guest) {
            is CheckoutMainGuest -> true
            is CheckoutOtherGuest -> false
            is CheckoutMainGuestCopy -> false
        }

        // For the other types the field is set to empty text, so no earlier number survives a
        // re-render.
        binding.checkoutAdditionalGuestItemRewardsCodeEt.setText(
            getRewardsNumber(guest).orEmpty()
        )

        binding.checkoutAdditionalGuestItemNameEt.setText(guest.name)
        binding.checkoutAdditionalGuestItemSurnameEt.setText(guest.surname)
        // If no original-language value exists, the plain name is used instead. For example, name
        // "Anna" with a null originalLanguageName shows "Anna" in both fields.
        binding.checkoutAdditionalGuestItemOriginalLanguageNameEt.setText(
            guest.originalLanguageName ?: guest.name
        )
        binding.checkoutAdditionalGuestItemOriginalLanguageLastNameEt.setText(
            guest.originalLanguageLastName ?: guest.surname
        )

        // After setText, the caret moves to the end so that typing continues after the existing
        // text.
        inputFields.forEach {
            it.editText?.moveCaretToEnd()
        }
    }
}
