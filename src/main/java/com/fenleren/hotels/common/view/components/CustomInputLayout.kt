/*
 * A floating-hint text input that inflates its own layout into this LinearLayout and routes most
 * calls to the inner edit text, wrapper, hint, error and divider views. Two kinds of state run
 * side by side: hint placement, moved by setHintIn and setHintOut animations, whose end callbacks
 * write 1 or 0 into the hint view's tag; and error display, switched by setError and clearError,
 * which change the error text, hint color and divider color together. Text edits and editor
 * actions re-check emptiness against errorWhenEmpty. A focus listener set through
 * setOnFocusChangeListener also runs the full validate pass on blur, which checks emptiness first
 * and then characters against the Validations entry chosen in XML.
 */
package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.clear
import com.fenleren.hotels.common.extensions.findColor
import com.fenleren.hotels.common.extensions.hasOnlyLatinChars
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.extensions.onTextChanged
import com.fenleren.hotels.common.extensions.showKeyboard
import com.fenleren.hotels.common.extensions.toDp
import com.fenleren.hotels.common.validator.Validations
import com.fenleren.hotels.databinding.ViewCustomEditTextBinding

import java.util.Locale

import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates

/**
 * The class is its own TextWatcher and registers itself on the inner field in init, so the three
 * callbacks below run on every edit.
 */
@Suppress("LocalVariableName", "PropertyName")
class CustomInputLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher {

    /**
     * The first access inflates the layout with attachToRoot true, and that access is the first
     * line of init, so every later use sees the attached binding. NONE mode takes no lock.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        ViewCustomEditTextBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        )
    }

    /**
     * Set from showErrorWhenEmpty or by callers; when true, empty text shows the mandatory
     * message.
     */
    var errorWhenEmpty = false

    /**
     * Chosen from the fieldValidation attribute. Null means only the Latin-character check
     * applies.
     */
    private var fieldTypeValidator: Validations? = null
    /**
     * Starts true, and setAnimationOff can only turn it off. Once off, setText and focus changes
     * stop moving the hint, but afterTextChanged still calls setHintOut.
     */
    private var animationState = true
    /**
     * Color that clearError puts back. It is captured before any error turns the hint red.
     */
    private var currentHintColor: Int = 0
    /**
     * -1 means no next view. Every assignment, including the one from initFocus, rewrites
     * imeOptions: an id gives the Next action and -1 gives Done.
     */
    var nextViewId: Int by Delegates.observable(-1) { _, _, newValue ->
        binding.value.customEditText.imeOptions = if (newValue != -1)
            EditorInfo.IME_ACTION_NEXT
        else
            EditorInfo.IME_ACTION_DONE
    }

    init {
        // Read before the attributes, so the layout's own hint color is kept when no textColorHint
        // is given.
        currentHintColor = binding.value.hintTextView.currentTextColor

        binding.value.customEditText.addTextChangedListener(this)
        // The override of setOnFocusChangeListener replaces this listener on the same inner field.
        binding.value.customEditText.setOnFocusChangeListener { _, hasFocus ->
            manageHintFocus(hasFocus)
        }
        // Passing an empty sequence makes the emptiness check rest on the field's current text
        // alone. The public setOnEditorActionListener replaces this whole handler.
        binding.value.customEditText.setOnEditorActionListener { _, actionId, _ ->
            validateEmptyError("")
            return@setOnEditorActionListener when {
                // False lets the platform's default Done handling run. Every other action is
                // reported as consumed.
                actionId == EditorInfo.IME_ACTION_DONE -> false
                nextViewId != -1 -> {
                    // The lookup searches the whole view hierarchy this view is attached to. An id
                    // that is not found leaves focus where it is.
                    binding.value.root.rootView.findViewById<View?>(nextViewId)?.requestFocus()
                    true
                }
                else -> true
            }
        }

        // All styled attributes, and the zeroed padding, apply only when inflated from XML. A view
        // built in code keeps the layout's defaults.
        if (attrs != null) {
            initEditTextAttrs(context, attrs)
            initLabelsAttrs(context, attrs)
            initFocus(context, attrs)
            initBehaviour(context, attrs)
            initValidation(context, attrs)
            initPadding()
        }

        // Touches anywhere in the wrapper reach the field, and the wrapper's result is the field's
        // own.
        binding.value.wrapperEditText.setOnTouchListener { _, event ->
            binding.value.customEditText.onTouchEvent(event)
        }
        // After the field's clear extension runs, focus goes back to the field so typing can
        // continue.
        binding.value.clearTextIv.setOnClickListener {
            binding.value.customEditText.clear()
            binding.value.customEditText.requestFocus()
        }
    }

    fun getText(): String = binding.value.customEditText.text.toString()

    /**
     * For a String argument Kotlin picks this more specific overload, so the hint logic in
     * setText(CharSequence) is skipped. afterTextChanged still moves the hint out once the text is
     * non-blank.
     */
    fun setText(value: String) = binding.value.customEditText.setText(value)

    var isClearButtonVisible: Boolean
        get() = binding.value.clearTextIv.isVisible
        set(value) {
            binding.value.clearTextIv.isVisible = value
        }

    private fun initValidation(context: Context, attrs: AttributeSet) {
        with(
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.validation
                )
        ) {
            try {
                val fieldType = getInt(
                        R.styleable.validation_fieldValidation,
                        0
                )

                // When the attribute is absent, 0 is passed to the Validations index operator.
                fieldTypeValidator = Validations[fieldType]
            } finally {
                recycle()
            }
        }
    }

    private fun initLabelsAttrs(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.Label
        )

        try {
            // This runs after initEditTextAttrs, so a non-empty label key overrides android:hint.
            // The lookup is skipped in the layout editor preview.
            typedArray.getString(R.styleable.Label_hint_label)?.let {
                if (it.isNotEmpty() && !isInEditMode) {
                    binding.value.hintTextView.text = context.labelManager.getLabel(it)
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setOnEditorActionListener(listener: (TextView?, Int, KeyEvent?) -> Boolean) {
        // Replaces the init handler, so the empty check and the move to nextViewId no longer run.
        binding.value.customEditText.setOnEditorActionListener(listener)
    }


    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The listener receives the inner edit text as the clicked view. With a null listener,
        // clicks on the field do nothing.
        binding.value.customEditText.setOnClickListener {
            l?.onClick(binding.value.customEditText)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Intentionally empty
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        validateEmptyError(s)
    }

    private fun validateEmptyError(s: CharSequence) {
        // Any text, either in the change or already in the field, clears whatever error is
        // showing, an invalid-character error included. Example: with errorWhenEmpty true,
        // deleting the last character leaves both empty, so the mandatory error appears.
        if (s.isNotEmpty() || binding.value.customEditText.text.isNotEmpty()) {
            clearError()
        } else if (errorWhenEmpty) {
            setIsMandatoryError()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // The tag is null until an animation ends, and null != 0, so the first non-blank text
        // moves the hint out at once. A finished hint-out sets the tag to 0, which stops repeat
        // calls.
        if (s.isNotBlank() && binding.value.hintTextView.tag != 0) {
            setHintOut(false)
        }
    }

    private fun initPadding() {
        // Overrides any XML padding on both the inner field and this layout.
        binding.value.customEditText.setPadding(0)
        setPadding(0)
    }

    private fun initEditTextAttrs(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(
                attrs,
                R.styleable.AndroidAttributes
        ).apply {
            // -1 is the absent marker for each numeric attribute below, and each is applied only
            // when present.
            val background = getResourceId(R.styleable.AndroidAttributes_android_background, -1)
            val textColors = getColorStateList(R.styleable.AndroidAttributes_android_textColor)
            val textSize = getDimensionPixelSize(R.styleable.AndroidAttributes_android_textSize, -1)
            val hintColors = getColorStateList(R.styleable.AndroidAttributes_android_textColorHint)
            val hint = getString(R.styleable.AndroidAttributes_android_hint)
            val maxLength = getInt(R.styleable.AndroidAttributes_android_maxLength, -1)
            val inputType = getInt(R.styleable.AndroidAttributes_android_inputType, -1)
            val cursorEnabled = getBoolean(R.styleable.AndroidAttributes_android_cursorVisible, true)

            if (background > -1)
                binding.value.wrapperEditText.setBackgroundResource(background)
            textColors?.let {
                binding.value.customEditText.setTextColor(it)
            }
            hintColors?.let {
                binding.value.hintTextView.setTextColor(it)
                // The resolved default color becomes the color that clearError restores.
                currentHintColor = binding.value.hintTextView.currentTextColor
            }
            if (inputType > -1)
                binding.value.customEditText.inputType = inputType
            if (textSize > -1)
                binding.value.customEditText.textSize = textSize.toDp()
            if (maxLength > -1)
                // Replaces any existing filters with a single length filter.
                binding.value.customEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // An absent android:hint still assigns null, which empties the hint text.
            binding.value.hintTextView.text = hint
            binding.value.customEditText.isCursorVisible = cursorEnabled

            recycle()
        }
    }

    private fun initFocus(context: Context, attrs: AttributeSet) {
        with(context.obtainStyledAttributes(attrs, R.styleable.Focus)) {
            try {
                // Setting the property fires the observer, so imeOptions is set even when the
                // value stays -1.
                nextViewId = getResourceId(R.styleable.Focus_nextViewId, -1)
            } finally {
                recycle()
            }
        }
    }

    private fun initBehaviour(context: Context, attrs: AttributeSet) {
        with(
                context.obtainStyledAttributes(attrs, R.styleable.Behaviour)
        ) {
            try {
                errorWhenEmpty = getBoolean(
                        R.styleable.Behaviour_showErrorWhenEmpty,
                        false
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Moving the hint in hides invisibleEditText and makes the field transparent, but only when
     * the animation ends. Tag 1 marks that state.
     */
    private fun setHintIn(animate: Boolean) {
        val hintIn = AnimationUtils.loadAnimation(context, R.anim.hint_in)
        hintIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Intentionally empty
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.value.invisibleEditText.visibility = View.GONE
                binding.value.customEditText.alpha = 0f
                binding.value.hintTextView.tag = 1
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Intentionally empty
            }
        })
        // Cancels a running hint animation, such as a half-done hint-out, before this one starts.
        binding.value.hintTextView.clearAnimation()

        if (!animate)
            // A zero duration skips the motion but keeps the same listener and end state.
            hintIn.duration = 0

        binding.value.hintTextView.startAnimation(hintIn)
    }

    /** Sets the floating hint text shown over the field. */
    fun setHint(hint: String) {
        binding.value.hintTextView.text = hint
    }

    /**
     * Set hint out animation
     */
    fun setHintOut(animate: Boolean) {
        val hintOut = AnimationUtils.loadAnimation(context, R.anim.hint_out)
        hintOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Unlike hint-in, the field becomes visible at the start, so the text shows while
                // the hint moves.
                binding.value.invisibleEditText.visibility = View.VISIBLE
                binding.value.customEditText.alpha = 1f
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.value.hintTextView.tag = 0
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Intentionally empty
            }
        })
        binding.value.hintTextView.clearAnimation()

        if (!animate)
            hintOut.duration = 0

        binding.value.hintTextView.startAnimation(hintOut)
    }

    fun addTextChangedListener(onTextChanged: (text: String) -> Unit) {
        // The callback receives each change as a String.
        binding.value.customEditText.onTextChanged { onTextChanged.invoke(it) }
    }

    /**
     * Shares the hint view with setHint, so both write the same text.
     */
    var hint: CharSequence
        get() = binding.value.hintTextView.text
        set(value) {
            binding.value.hintTextView.text = value
        }

    fun setText(text: CharSequence) {
        // The hint moves only while the field is empty. Example: empty field and "" moves it in;
        // empty field and "abc" moves it out. A field that already holds text moves nothing.
        if (TextUtils.isEmpty(text) && binding.value.customEditText.text.isNullOrEmpty() && animationState) {
            setHintIn(false)
        } else if (!TextUtils.isEmpty(text) && binding.value.customEditText.text.isNullOrEmpty() && animationState) {
            setHintOut(false)
        }
        binding.value.customEditText.setText(text)
    }

    override fun setBackgroundResource(resid: Int) {
        // Backgrounds go to the wrapper rather than this outer layout.
        binding.value.wrapperEditText.setBackgroundResource(resid)
    }

    /**
     * Any drawable is dropped, including one the base View constructor applies from
     * android:background. initEditTextAttrs gives that resource to the wrapper instead.
     */
    override fun setBackground(background: Drawable) {
        // Intentionally empty
    }

    /**
     * The inner field's tag wins, and this view's own tag is used only when that one is null.
     */
    override fun getTag(): Any? = binding.value.customEditText.tag ?: super.getTag()

    fun toggleErrorMessage(@StringRes label: Int?) {
        // A null label clears the error. Otherwise the label text is shown through setError.
        label?.let {
            setError(context.labelManager.getLabel(it))
        } ?: clearError()
    }

    /**
     * Set error state
     */
    fun setError(error: CharSequence) {
        // clearInvalidCharError applies this same default-locale upper-casing to recognise its own
        // message.
        binding.value.errorTextView.text = error.toString().uppercase(Locale.getDefault())
        binding.value.hintTextView.setTextColor(context.findColor(R.color.red_alert))
        binding.value.errorTextView.isVisible = true
        binding.value.dividerView.setBackgroundColor(
                ContextCompat.getColor(
                        context,
                        R.color.red_alert
                )
        )
    }

    /**
     * Clear error state
     */
    fun clearError() {
        // This only acts while an error is visible, so repeated calls do nothing. The restored
        // color is the one read in init, or the attribute hint color when one is set.
        if (binding.value.errorTextView.isVisible) {
            binding.value.hintTextView.setTextColor(currentHintColor)
            binding.value.errorTextView.isVisible = false
            binding.value.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_divider))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.value.customEditText.run {
            isEnabled = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }
        // Invisible rather than gone, so disabling does not change the layout size.
        binding.value.dividerView.isInvisible = !enabled
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener) {
        // Replaces the init listener but keeps the hint handling, then calls the caller's
        // listener. Blur validation exists only after this has been called.
        binding.value.customEditText.setOnFocusChangeListener { view, hasFocus ->
            manageHintFocus(hasFocus)
            l.onFocusChange(view, hasFocus)
            if (!hasFocus) {
                validate()
            }
        }
    }

    private fun validate() {
        val fieldText = binding.value.customEditText.text.toString()
        // Emptiness is checked first. The invalid-character error needs non-blank text, and the
        // fallback clears only that error and leaves a mandatory message in place.
        when {
            !validateNotEmpty(fieldText) ->
                setIsMandatoryError()

            !validateFieldCharacters(
                    fieldText
            ) && fieldText.isNotBlank() ->
                showInvalidCharError()

            else -> clearInvalidCharError()
        }
    }

    fun setIsMandatoryError() {
        setError(context.labelManager.getLabel(R.string.coThisFieldIsMandatory))
    }

    /**
     * Passes when empty text is allowed or the text is non-empty.
     */
    private fun validateNotEmpty(fieldText: String): Boolean = !errorWhenEmpty || fieldText.isNotEmpty()

    /**
     * The validator's ignoreValidation flag skips the character checks entirely.
     */
    private fun validateFieldCharacters(fieldText: String): Boolean = shouldIgnoreValidation() || isValid(fieldText)

    /**
     * Text that fails hasOnlyLatinChars is invalid whatever the validator says. With no validator,
     * any text that passes is valid.
     */
    private fun isValid(fieldText: String) = if (fieldText.hasOnlyLatinChars()) {
        fieldTypeValidator?.isValid(fieldText) ?: true
    } else {
        false
    }

    private fun shouldIgnoreValidation(): Boolean = fieldTypeValidator?.ignoreValidation ?: false

    private fun showInvalidCharError() {
        setError(context.labelManager.getLabel(R.string.appGeneralInvalidCharacters))
    }

    override fun clearFocus() {
        super.clearFocus()
        binding.value.customEditText.clearFocus()
        // Focus is handed to the wrapper after the field gives it up.
        binding.value.wrapperEditText.requestFocus()
    }

    fun requestEditTextFocus(): Boolean {
        // The wrapper gives up focus first. The result is the field's own requestFocus answer.
        binding.value.wrapperEditText.clearFocus()
        return binding.value.customEditText.requestFocus()
    }

    private fun manageHintFocus(hasFocus: Boolean) {
        // Only an empty field moves the hint: losing focus animates it in and gaining focus
        // animates it out.
        if (!hasFocus) {
            if (binding.value.customEditText.text.isNullOrEmpty() && animationState)
                setHintIn(true)
        } else if (binding.value.customEditText.text.isNullOrEmpty() && animationState) {
            setHintOut(true)
        }
    }

    fun setInputTextPassword() {
        binding.value.customEditText.apply {
            // Masking comes from the transformation method; the input type sets the text class
            // and the password variation.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    fun setInputTextClassText() {
        binding.value.customEditText.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            // HideReturnsTransformationMethod leaves the characters unmasked, which undoes
            // setInputTextPassword.
            transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    /**
     * Callers can compare this value to tell password mode from plain text.
     */
    fun getInputTextType(): Int = binding.value.customEditText.inputType

    fun setAnimationOff() {
        animationState = false
    }

    private fun clearInvalidCharError() {
        // Matches the exact displayed string, so a mandatory or caller-set error stays visible.
        if (binding.value.errorTextView.text.toString() == context.labelManager.getLabel(R.string.appGeneralInvalidCharacters).toString().uppercase(Locale.getDefault())) {
            clearError()
        }
    }

    fun hasValidChars(): Boolean {
        val fieldText = binding.value.customEditText.text.toString()
        // The same checks as validate, but the result is only returned and no error is shown.
        return validateNotEmpty(fieldText) && validateFieldCharacters(fieldText)
    }

    fun showKeyboard() {
        binding.value.customEditText.showKeyboard()
    }
}
