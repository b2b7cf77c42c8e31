/*
 * Shows a date form field through the shared outlined date picker field, forwarding the label
 * resource, current date and change callback unchanged.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.OutlineDatePickerField

@Composable
fun DateFormComponent(
    @StringRes labelPlaceholder: Int,
    date: String?,
    onDateChanged: (String) -> Unit,
) {
    // The field is read-only with its label shown; a null date is passed through as is.
    OutlineDatePickerField(
        value = date,
        label = true,
        readOnly = true,
        labelPlaceholder = labelPlaceholder,
        onValueChange = onDateChanged,
    )
}

@Preview
@Composable
private fun DateFormComponentPreview() {
    DateFormComponent(
        labelPlaceholder = R.string.appBirthDate,
        date = null,
        onDateChanged = { },
    )
}
