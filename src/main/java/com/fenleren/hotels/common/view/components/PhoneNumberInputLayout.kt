/*
 * Combines a phone number text field with a country code picker into a single nullable Telephone
 * value. Reading telephone builds the value from the field text and the picker's selected country,
 * and yields null while the number is blank. Writing it sets the country first and then the text.
 * Text edits and country changes both call the registered change listener with the freshly read
 * telephone, so callers get one callback for either kind of change.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.clear
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.databinding.PhoneNumberInputLayoutBinding
import com.fenleren.hotels.profile.myprofile.domain.Telephone

class PhoneNumberInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * GONE rather than INVISIBLE, so a hidden title takes no space in the layout.
     */
    var showHint: Boolean
        get() = title.visibility == View.VISIBLE
        set(value) {
            title.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Inflated on first access, which happens in init, and attached directly to this layout.
     */
    private val binding: PhoneNumberInputLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneNumberInputLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private val numberInput: EditText get() = binding.phoneNumberInputPhoneText

    private val title
        get() = binding.phoneNumberInputLabel
    private val picker
        get() = binding.phoneNumberInputCodePicker
    /**
     * No-op by default, so changes made before setOnTelephoneChangedListener is called are
     * dropped.
     */
    private var changeListener: (Telephone?) -> Unit = {}

    init {
        // Also fires for programmatic text changes, such as the phoneNumber setter and clear().
        binding.phoneNumberInputPhoneText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                changeListener.invoke(telephone)
            }
        })
        with(picker) {
            registerCarrierNumberEditText(binding.phoneNumberInputPhoneText)
            setCustomDialogTextProvider(TitleProvider { _, _ ->
                binding.phoneNumberInputCodePicker.context.getLabelManager().getLabel(R.string.hdSelectACountry)
            })
            setOnCountryChangeListener {
                changeListener.invoke(telephone)
            }
        }
    }

    /**
     * Null unless both the number and the code are present. For example, text of only spaces gives
     * a null phoneNumber, so the result is null whatever country is selected.
     */
    var telephone: Telephone?
        get() = phoneNumber?.let { phoneNumber ->
            countryCode?.let { code ->
                Telephone(phoneNumber, code, picker.selectedCountryCodeWithPlus)
            }
        }
        set(telephone) {
            // The country is written before the number, so the text listener fires with the new
            // country rather than the previously selected one.
            countryCode = telephone?.countryCode
            // A null number empties the field rather than leaving the old text.
            phoneNumber = telephone?.number
        }
    private var phoneNumber: String?
        get() = numberInput.text.toString().takeUnless { it.isBlank() }
        set(number) {
            binding.phoneNumberInputPhoneText.setText(number.orEmpty())
        }

    /**
     * Reports no code while the number is blank, which keeps telephone null. The setter ignores
     * null, so the current country stays selected.
     */
    private var countryCode: String?
        get() = picker.selectedCountryNameCode.takeUnless { phoneNumber.isNullOrBlank() }
        set(code) {
            if (code != null) {
                picker.setCountryForNameCode(code)
            }
        }

    companion object {
        val CHINA_REGIONS = listOf("CN", "HK", "MO", "TW")
    }

    fun setOnTelephoneChangedListener(listener: (Telephone?) -> Unit) {
        this.changeListener = listener
    }

    fun setNumberAutoFormattingEnabled(enabled: Boolean) {
        picker.setNumberAutoFormattingEnabled(enabled)
    }

    /**
     * Restores the picker's default country and empties the number field.
     */
    fun clear() {
        picker.resetToDefaultCountry()
        binding.phoneNumberInputPhoneText.clear()
    }

    fun selectHighlightedRegions(regions: List<String>) {
         // Regions are passed to the picker as one comma-separated string, e.g. ["CN", "HK"]
         // becomes "CN,HK".
         picker.setCountryPreference(regions.joinToString(","))
    }
}
