package com.fenleren.hotels.common.view.error

import com.fenleren.hotels.R

/**
 * labelId is handed to FieldError as its label, and the same value is kept here too.
 */
public sealed class EmailError(public val labelId: Int?) : FieldError(labelId) {
    /**
     * This object extends EmailError, so it is an EmailError subtype.
     */
    public object EmailFormatNotValid : EmailError(R.string.appChInvalidEmail)
}
