/*
 * Exception that carries the view that failed validation, so a catcher can move focus there.
 */
package com.fenleren.hotels.checkout.my_details.presentation.custom

import android.view.View

class InvalidFieldException(
    private val invalidField: View,
) : Exception() {
    fun clearFocusAndRequest() {
        invalidField.clearFocus()
        invalidField.requestFocus()
    }
}
