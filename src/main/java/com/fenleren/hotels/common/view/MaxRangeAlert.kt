/*
 * Shows a cancelable dialog saying the calendar range cannot exceed a night limit, with 90 passed
 * into the label. It offers contact-us and close buttons.
 */
package com.fenleren.hotels.common.view

import android.app.Activity
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.extensions.labelManager
import com.fenleren.hotels.common.view.components.CustomDialogView

fun Activity.calendarMaxRangeAlert(
    onContactUsClicked: (phone: String) -> Unit,
    onCancelButtonClicked: () -> Unit = {}
) {
    // The body text joins two labels with a space. Accepting passes the phone-number label text to
    // onContactUsClicked, and cancelling calls onCancelButtonClicked.
    CustomDialogView(
        this,
        DialogBody(
            labelManager.getLabel(R.string.appBpYouCannotSelectMoreThanXNights, 90L),
            labelManager.getLabel(R.string.errBoPleaseCallFollowingNumber) + " " + labelManager.getLabel(R.string.appBpPleaseCallPhoneNumber),
            labelManager.getLabel(R.string.sbContactUs),
            labelManager.getLabel(R.string.sbClose),
            R.drawable.headphones_red
        ),
        onAccept = {
            onContactUsClicked(labelManager.getLabel(R.string.appBpPleaseCallPhoneNumber))
        },
        onCanceled = {
            onCancelButtonClicked()
        },
        isCancelable = true
    ).show()
}
