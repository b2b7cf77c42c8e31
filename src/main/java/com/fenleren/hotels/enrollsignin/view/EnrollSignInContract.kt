package com.fenleren.hotels.enrollsignin.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/** Opens the enrol sign-in screen for an e-mail that is already a member; true when signed in. */
class EnrollSignInContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, EnrollSignInActivity::class.java).putExtra(EXTRA_EMAIL_ENROLL_SIGN_IN, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
