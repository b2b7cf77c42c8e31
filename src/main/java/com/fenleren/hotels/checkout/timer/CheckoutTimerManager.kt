/*
 * Drives the checkout session dialogs from a seconds-left count that the caller passes to
 * countDown. At five minutes or less, countDown shows a reminder and keeps its text updated with
 * the minutes and seconds left. At zero it shows an expiry dialog whose button ends the activity
 * with RESULT_OK. Both dialogs are built lazily from the constructor's activity. Two flags stop
 * the reminder from coming back below 300 seconds and stop the expiry dialog from showing twice.
 */
package com.fenleren.hotels.checkout.timer

import android.app.Activity
import android.content.Context
import com.fenleren.hotels.R
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.labels.LabelManager

class CheckoutTimerManager(context: Activity,
                           private val labelManager: LabelManager) {

    companion object {
        const val SECOND_IN_MILLIS = 1000L
        /**
         * Equals 300,000 ms, which countDown divides back to 300 seconds for its range check.
         */
        const val FIVE_MINUTES_IN_MILLIS = SECOND_IN_MILLIS * 300L
    }

    /**
     * Built, and its labels read, only when countDown first touches it.
     */
    private val fiveMinutesAlert: CustomDialogView by lazy {
        createFiveMinutesAlertDialog(context)
    }

    private val timeoutAlert: CustomDialogView by lazy {
        createTimeOutDialog(context)
    }

    //this flag is to avoid to show the dialog more than one time
    private var showOnlyOneTimeDialog = true
    private var showOnlyOneTimeTimeoutDialog = true

    private fun createFiveMinutesAlertDialog(context: Context) =
        CustomDialogView(
            context,
            DialogBody(
                title = labelManager.getLabel(R.string.chSessionReminderHeader),
                body = formatTimerMessage(FIVE_MINUTES_IN_MILLIS),
                acceptButton = labelManager.getLabel(R.string.chContinueBooking),
                icon = R.drawable.ic_session_timer_red
            )
        )

    private fun createTimeOutDialog(context: Context) =
        CustomDialogView(
            context,
            DialogBody(
                title = "",
                body = labelManager.getLabel(R.string.chSessionExpired),
                acceptButton = labelManager.getLabel(R.string.chStartNewSearch),
                icon = R.drawable.ic_session_timer_red
            ),
            onAccept = {
                it.dismiss()
                (context as? Activity)?.run {
                    // Runs only when the context is an Activity; the result goes back to whoever
                    // started it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        )


    fun countDown(secondsRemaining: Long, showDialog: Boolean = true) {
        // At exactly 300 the flag is not checked. The branch below covers counts that start under
        // 300 or skip it: a first call with 250 shows the reminder, and the flag then blocks later
        // calls.
        if (300L == secondsRemaining && !fiveMinutesAlert.isShowing && showDialog) {
            fiveMinutesAlert.show()
            showOnlyOneTimeDialog = false
        } else if (secondsRemaining < 300L && !fiveMinutesAlert.isShowing && showDialog && showOnlyOneTimeDialog) {
            fiveMinutesAlert.show()
            showOnlyOneTimeDialog = false
        }
        // For 125 seconds the text reads minutes 2 and seconds 5.
        if (0L <= secondsRemaining && secondsRemaining <= FIVE_MINUTES_IN_MILLIS / SECOND_IN_MILLIS) {
            fiveMinutesAlert.setLightBoxBodyText(formatTimerMessage(secondsRemaining))
        }

        if (secondsRemaining == 0L) {
            // The reminder is dismissed at zero even when showDialog is false.
            fiveMinutesAlert.dismiss()
            if (showDialog && showOnlyOneTimeTimeoutDialog && !timeoutAlert.isShowing) {
                timeoutAlert.show()
                showOnlyOneTimeTimeoutDialog = false
            }
        }
    }

    private fun formatTimerMessage(secondsRemaining: Long): String {
        val minutes = secondsRemaining / 60
        val spaceText = " "
        // Labels and numbers are joined by single spaces: minutes come from integer division by 60
        // and seconds are the remainder.
        return labelManager.getLabel(R.string.chSessionExpiredMessageAsideMvl) + spaceText + minutes + spaceText +
                labelManager.getLabel(R.string.chSessionExpiredMinutes) + spaceText +
                (secondsRemaining - minutes * 60) + spaceText + labelManager.getLabel(R.string.chSessionExpiredSeconds)
    }
}
