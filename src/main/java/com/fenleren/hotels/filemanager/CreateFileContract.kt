package com.fenleren.hotels.filemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks the system document picker for a new file of the given name and MIME type; the result is
 * the chosen file's Uri, or null when the user backs out.
 */
class CreateFileContract : ActivityResultContract<FileSpecs, Uri?>() {

    override fun createIntent(context: Context, input: FileSpecs): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.mimeType)
            .putExtra(Intent.EXTRA_TITLE, input.fileName)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        intent?.takeIf { resultCode == Activity.RESULT_OK }?.data
}
