/*
 * Implements the clipboard operations through the activity's ClipboardManager. Each call looks the
 * service up again and does nothing if it is unavailable.
 */
package com.fenleren.hotels.common

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class ClipboardHelperImpl(private val activity: FragmentActivity) : ClipboardHelper {

    override fun copyText(label: String, text: String) {
        ContextCompat.getSystemService(activity, ClipboardManager::class.java)?.apply {
            val clip = ClipData.newPlainText(label, text)
            setPrimaryClip(clip)
        }
    }

    override fun getText(): CharSequence? {
        val clipboard = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
        // Reads only the first item of the primary clip, and gives null when there is no clip or
        // the item holds no text.
        return clipboard?.primaryClip?.getItemAt(0)?.text
    }

    override fun clear() {
        // clearPrimaryClip exists from API 28; older versions overwrite the clip with an empty
        // plain-text entry, so getText then gives an empty string.
        if (Build.VERSION.SDK_INT >= 28) {
            ContextCompat.getSystemService(activity, ClipboardManager::class.java)?.apply {
                clearPrimaryClip()
            }
        } else {
            copyText("blank", "")
        }
    }
}
