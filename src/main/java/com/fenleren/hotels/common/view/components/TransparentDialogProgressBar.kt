/*
 * Builds a dialog with the FloatingDialog style that shows a spinner image loaded by Coil. init
 * does all the setup, so callers only show and dismiss it.
 */
package com.fenleren.hotels.common.view.components

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import coil.Coil
import coil.request.ImageRequest
import com.fenleren.hotels.R
import com.fenleren.hotels.databinding.SpinnerDialogBinding

class TransparentDialogProgressBar(context: Context) : Dialog(context, R.style.FloatingDialog) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SpinnerDialogBinding.inflate(LayoutInflater.from(context), null, false)
    }

    init {
        setTitle(null)
        // Back presses do not close the dialog, so it ends only when code dismisses it.
        setCancelable(false)
        setOnCancelListener(null)
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER_HORIZONTAL
        // Assigning the edited attributes back makes the window apply the new gravity.
        window?.attributes = lp
        window?.setBackgroundDrawableResource(R.color.alpha_100)
        val spinnerView = binding.spinnerView
        // The request is enqueued rather than awaited, so the dialog may appear before the image
        // loads.
        Coil.imageLoader(spinnerView.context).enqueue(
            ImageRequest.Builder(spinnerView.context)
                .data(R.drawable.spinner_light)
                .target(spinnerView)
                .build()
        )
        // binding was inflated with no parent, so these square LayoutParams of spinner_size pixels
        // set its size.
        context.resources.getDimensionPixelSize(R.dimen.spinner_size).let { size ->
            addContentView(binding.root, LinearLayout.LayoutParams(size, size))
        }
    }
}
