package com.fenleren.hotels.common.view.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.ComponentDialog
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.composables.RadissonDialogBody

/**
 * The classic-view form of RadissonDialog: a dialog window showing the same body. A button runs
 * its callback with this dialog and then closes it; back closes it only when [isCancelable].
 */
class CustomDialogView(
    context: Context,
    private val dialogBody: DialogBody = DialogBody(),
    private val onAccept: ((CustomDialogView) -> Unit)? = null,
    private val onCanceled: ((CustomDialogView) -> Unit)? = null,
    private val isCancelable: Boolean = true,
    private val isError: Boolean = false,
) : ComponentDialog(context) {

    private var shownBody by mutableStateOf(dialogBody)

    /** Replaces the body text, also while the dialog is showing. */
    fun setLightBoxBodyText(text: String) {
        shownBody = shownBody.copy(body = text)
    }

    init {
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(
            ComposeView(context).apply {
                setContent {
                    RadissonDialogBody(
                        dialogBody = shownBody,
                        isError = isError,
                        onCancelClicked = { onCanceled?.invoke(this@CustomDialogView) },
                        onDismissRequested = { dismiss() },
                        onAcceptClicked = { onAccept?.invoke(this@CustomDialogView) }
                    )
                }
            }
        )
    }
}
