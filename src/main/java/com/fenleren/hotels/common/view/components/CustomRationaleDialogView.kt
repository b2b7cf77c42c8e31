/*
 * Builds a permission rationale dialog from a PermissionRationaleInfo, whose title, body and
 * button texts are label keys resolved through the label manager. The dialog is created once in
 * init, then opened and closed through show and dismiss. Both do nothing while the hosting
 * activity is finishing.
 */
package com.fenleren.hotels.common.view.components

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.fenleren.hotels.common.extensions.getLabelManager
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.databinding.CustomViewPermissionRationaleBinding

class CustomRationaleDialogView(
    context: Context,
    permissionRationaleInfo: PermissionRationaleInfo,
    private val acceptButtonClicked: () -> Unit = {},
    isCancellable: Boolean = true
) {
    // Throws ClassCastException when the given context is not an Activity, so callers must pass an
    // activity.
    private val context: Activity = context as Activity

    private var binding: CustomViewPermissionRationaleBinding =
        CustomViewPermissionRationaleBinding.inflate(LayoutInflater.from(context))
    val dialog: AlertDialog

    init {
        with(permissionRationaleInfo.rationaleInfo) {
            binding.rationaleTitleTextView.text = context.getLabelManager().getLabel(title)
            binding.rationaleBodyTextView.text = context.getLabelManager().getLabel(subtitle)
            binding.rationaleAcceptButton.text = context.getLabelManager().getLabel(acceptButtonText)
            binding.rationaleCancelButton.text = context.getLabelManager().getLabel(cancelButtonText)

            binding.rationaleImageView.setImageResource(icon)
        }

        // Accept runs the caller's callback and then closes the dialog, while cancel only closes
        // it.
        binding.rationaleAcceptButton.setOnClickListenerCustom {
            acceptButtonClicked()
            dismiss()
        }

        binding.rationaleCancelButton.setOnClickListenerCustom {
            dismiss()
        }

        dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create().apply {
                setCancelable(isCancellable)
                // Taps outside never close the dialog; when isCancellable is true, back can still
                // cancel it.
                setCanceledOnTouchOutside(false)
            }
    }
    fun show() {
        if (!context.isFinishing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (!context.isFinishing) {
            dialog.dismiss()
        }
    }
}
