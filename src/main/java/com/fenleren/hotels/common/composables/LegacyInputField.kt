/*
 * Embeds an inflated CustomTextInputLayout in Compose. The factory runs once to build the view,
 * seed its text and forward each edit to onValueChange. The update block runs on later
 * recompositions to apply the error label and the enabled state.
 */
package com.fenleren.hotels.common.composables

import android.view.LayoutInflater
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.addTextChangedListener
import com.google.android.material.textfield.TextInputEditText
import com.fenleren.hotels.common.view.components.CustomTextInputLayout
import com.fenleren.hotels.labels.LabelManager
import org.koin.compose.koinInject

// Hosts a view-based CustomTextInputLayout inside Compose.
@Composable
fun LegacyInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @LayoutRes layout: Int,
    @IdRes editLayoutId: Int,
    @StringRes errorId: Int? = null,
    isError: Boolean = errorId != null,
    labelManager: LabelManager = koinInject(),
) {
    // Keyed on isError, so it always holds the current isError. When it is true, errorId must be
    // non-null, or errorId!! throws in update.
    val wasError = remember(isError) { isError }

    // value is read only in factory, so later changes to value never reach the view's text.
    AndroidView(
        factory = {
            val view = LayoutInflater.from(it).inflate(layout, null, false) as CustomTextInputLayout
            view.text = value

            val editText = view.findViewById<TextInputEditText>(editLayoutId)
            editText.addTextChangedListener(afterTextChanged = { editable ->
                onValueChange(editable.toString())
            })
            return@AndroidView view
        },
        modifier = modifier,
        update = { view ->
            val error = if (wasError) labelManager.getLabel(errorId!!) else null
            view.setError(error)
            view.isEnabled = enabled
            if (!enabled) {
                // This runs on every update while disabled, so the field stays empty as long as
                // enabled is false.
                view.text = ""
            }
        }
    )
}
