/*
 * Field errors carry a nullable string resource id as their label, and two ready-made singleton
 * errors use fixed resources.
 */
package com.fenleren.hotels.common.view.error

import com.fenleren.hotels.R

public abstract class FieldError(public val label: Int?) {

    public object Empty : FieldError(R.string.coThisFieldIsMandatory)
    public object FormatNotValid : FieldError(R.string.chInvalidFormat)
}
