/*
 * Password errors for the join form. Each case ties one failure to its error string resource and
 * passes that id up to FieldError.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

import androidx.annotation.StringRes
import com.fenleren.hotels.R
import com.fenleren.hotels.common.view.error.FieldError

sealed class JoinPasswordError(@StringRes val labelId: Int?) : FieldError(labelId) {
    data object InvalidPassword : JoinPasswordError(R.string.errLoInvalidPasswordFormat)
    data object NotSamePassword : JoinPasswordError(R.string.rwPasswordRepeatMustMatch)
}
