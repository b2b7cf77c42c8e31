/*
 * Wraps a Material text field with validation that runs whenever the inner EditText loses focus,
 * and on demand through validate, validated and validatedOrNull. Rules come from XML attributes or
 * the public properties: isMandatory decides whether blank text is an error, and
 * fieldTypeValidator plus a Latin-character check judge non-blank text. Failures are shown
 * uppercased as the layout's error, and a non-null error makes the validated accessors throw
 * InvalidFieldException.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.fenleren.hotels.R
import com.fenleren.hotels.checkout.my_details.presentation.custom.InvalidFieldException
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.hasOnlyLatinChars
import com.fenleren.hotels.common.validator.Validations
import java.util.Locale

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextInputLayout(context, attrs, defStyleAttr) {

    private var currentFocusChangeListener: OnFocusChangeListener? = null

    var isMandatory: Boolean = false
    /**
     * This is the default message. When attributes are present, initValidation replaces it with
     * the label for the errorValidator attribute, or with the label for the key
     * appGeneralInvalidCharacters if that attribute is absent.
     */
    private var errorMessage: String = context.getLabelManager().getLabel(R.string.appGeneralInvalidCharacters)

    var fieldTypeValidator: Validations = Validations.NO_VALIDATION

    var text: String?
        set(value) {
            editText?.setText(value)
        }
        get() = editText?.text?.toString()

    init {
        attrs?.let { initValidation(context, it) }
    }

    private fun initValidation(context: Context, attrs: AttributeSet) = with(context) {
        val attributes = this.obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout)
        with(obtainStyledAttributes(attrs, R.styleable.validation)) {
            try {
                // When the typeValidation attribute is absent, the ordinal of NO_VALIDATION is
                // used before conversion.
                fieldTypeValidator = getInt(
                    R.styleable.validation_typeValidation,
                    Validations.NO_VALIDATION.ordinal,
                ).let { Validations.get(it) }

                isMandatory = getBoolean(R.styleable.validation_isMandatory, false)

                errorMessage = context.getLabelManager().getLabel(
                    attributes.getString(R.styleable.CustomTextInputLayout_errorValidator)
                        ?: "appGeneralInvalidCharacters",
                )
            } finally {
                recycle()
                attributes.recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reinstalls the validating wrapper on every layout pass, so a listener set before the
        // EditText was attached still ends up wrapped around it.
        editText?.onFocusChangeListener =
            OnFocusChangeListener { view, focused ->
                currentFocusChangeListener?.onFocusChange(view, focused)
                if (!focused) validate()
            }
    }

    // This method is used to ensure that the validation is called, even if the listener is
    // set by the consumer of this class
    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener?) {
        currentFocusChangeListener = focusChangeListener
        super.setOnFocusChangeListener(focusChangeListener)
        editText?.onFocusChangeListener =
            OnFocusChangeListener { view, focused ->
                focusChangeListener?.onFocusChange(view, focused)
                if (!focused) validate()
            }
    }

    fun validate(removeEmptySpace: Boolean = false) {
        // Only plain spaces are removed for checking; for example, "12 34" is checked as "1234".
        val currentText = if (removeEmptySpace) editText?.text.toString().replace(" ", "") else {
            editText?.text.toString()
        }

        // Blank text gives the mandatory message only when isMandatory is set, and otherwise no
        // error. Non-blank text gives the errorMessage field, not the local being declared here,
        // only when isTextValid fails.
        val errorMessage = when {
            currentText.isBlank() -> {
                context.getLabelManager().getLabel(R.string.coThisFieldIsMandatory)
                    .takeIf { isMandatory }
            }

            else -> {
                errorMessage.takeUnless { isTextValid(currentText) }
            }
        }

        // A null message clears any error shown earlier.
        error = errorMessage?.uppercase(Locale.getDefault())
    }

    fun isEmpty(): Boolean {
        return editText?.text.isNullOrEmpty()
    }

    private fun isTextValid(currentText: String): Boolean {
        // ignoreValidation accepts any text; otherwise the Latin check and the type validator must
        // both pass.
        return fieldTypeValidator.ignoreValidation || (validateLatinCharacters(currentText) && fieldTypeValidator.isValid(currentText))
    }

    private fun validateLatinCharacters(currentText: String): Boolean {
        return fieldTypeValidator.skipLatinCharactersValidation || currentText.hasOnlyLatinChars()
    }

    @Throws(InvalidFieldException::class)
    fun validated(removeEmptySpace: Boolean = false): String =
        getTextValidated(removeEmptySpace) ?: throw InvalidFieldException(this)

    @Throws(InvalidFieldException::class)
    fun validatedOrNull(removeEmptySpace: Boolean = false): String? = getTextValidated(removeEmptySpace)

    /**
     * An empty optional field passes and yields null, so validated throws for it while
     * validatedOrNull returns null. The returned text keeps its spaces even when they were
     * stripped for checking.
     */
    @Throws(InvalidFieldException::class)
    private fun getTextValidated(removeEmptySpace: Boolean = false): String? {
        validate(removeEmptySpace)
        if (error != null) throw InvalidFieldException(this)
        return editText?.text?.toString()
            ?.takeIf { it.isNotEmpty() }
    }
}
