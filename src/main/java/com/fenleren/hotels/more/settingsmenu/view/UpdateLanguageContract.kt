package com.fenleren.hotels.more.settingsmenu.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenleren.hotels.language.view.LanguageActivity

/** Opens the language screen; true when it finished with RESULT_OK (the language changed). */
class UpdateLanguageContract : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, LanguageActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == RESULT_OK
}
