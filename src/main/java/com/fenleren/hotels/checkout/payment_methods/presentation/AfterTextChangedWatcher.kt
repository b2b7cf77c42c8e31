/*
 * Reduces TextWatcher to one callback that gets the edited text and whether the latest edit
 * removed characters.
 */
package com.fenleren.hotels.checkout.payment_methods.presentation

import android.text.Editable
import android.text.TextWatcher

class AfterTextChangedWatcher(
    private val afterTextChange: (Editable?, isDeleting: Boolean) -> Unit,
) : TextWatcher {

    /**
     * Set in beforeTextChanged, which runs before afterTextChanged, so the callback sees the flag
     * for the current edit.
     */
    var isDeleting = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // deleting = 1 && 0
        // adding = 0 && 1
        isDeleting = count > after
    }

    override fun afterTextChanged(editable: Editable?) {
        afterTextChange(editable, isDeleting)
    }
}
