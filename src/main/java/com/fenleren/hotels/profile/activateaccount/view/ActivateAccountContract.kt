/*
 * Launching takes no input and the intent carries no extras, so the screen opens without prefilled
 * fields. Any result code other than RESULT_OK, cancel included, gives false.
 */
package com.fenleren.hotels.profile.activateaccount.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Opens the activate-account screen; true when it finished with RESULT_OK. */
class ActivateAccountContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, ActivateAccountActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
