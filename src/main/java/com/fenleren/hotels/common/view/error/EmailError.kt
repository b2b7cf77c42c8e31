package com.fenleren.hotels.common.view.error

import com.fenleren.hotels.R

/**
 * labelId is handed to FieldError as its label, and the same value is kept here too.
 */
public sealed class EmailError(public val labelId: Int?) : FieldError(labelId) {
    /**
     * This object extends FieldError directly, so it is not an EmailError subtype.
     */
    public object EmailFormatNotValid : FieldError(R.string.appChInvalidEmail)
}
